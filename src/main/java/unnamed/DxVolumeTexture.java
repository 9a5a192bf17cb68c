package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVolumeTexture;

import java.nio.ByteBuffer;

/**
 * Direct3D volume texture, the counterpart of GLTexture3D: width by height by depth texels of
 * format, one byte per component, read tightly packed from index 0 and uploaded once through the
 * device's scratch buffer. Mipmaps are generated automatically when asked for and the device
 * supports it. The device binds it by its handle with wrapping forced on U and V.
 */
public class DxVolumeTexture extends BufferBase implements AudioSink {
    final int width;
    final int height;
    final int depth;

    DxVolumeTexture(RenderDevice owner, RenderTarget format, int width, int height, int depth,
            boolean mipmap, byte[] data) {
        // Mipmaps are asked of the base only when the caller wants them and the device can
        // generate them; the last argument is the texel count.
        super(owner, format, BufferUsage.pointTwo, mipmap && owner.autoMipmapSupported,
                width * height * depth);
        this.width = width;
        this.height = height;
        this.depth = depth;
        int nativeFormat = RenderDevice.toNativeFormat(this.cache, this.descriptor);
        if (this.locked) {
            this.handle = IDirect3DDevice.CreateVolumeTexture(this.owner.device, this.width, this.height,
                    this.depth, 0, 1024, nativeFormat, 1);
        } else {
            this.handle = IDirect3DDevice.CreateVolumeTexture(this.owner.device, this.width, this.height,
                    this.depth, 1, 0, nativeFormat, 1);
        }
        int texelBytes = this.cache.subtype * 951939401;
        ByteBuffer buffer = this.owner.scratchBuffer;
        // clear resets position and limit, so the put starts at index 0 whatever earlier users of
        // the shared buffer left behind.
        buffer.clear();
        // put throws BufferOverflowException when the scratch buffer is smaller than the volume,
        // and IndexOutOfBoundsException when data is shorter. At 4 bytes per texel, a 16 by 16 by
        // 16 volume copies 16384 bytes.
        buffer.put(data, 0, this.width * this.height * this.depth * texelBytes);
        // Row pitch is one row of texels and slice pitch one full slice, so data must be tightly
        // packed. At 16 wide and 4 bytes per texel that is 64 and 1024.
        IDirect3DVolumeTexture.Upload(this.handle, 0, 0, 0, 0, this.width, this.height, this.depth,
                this.width * texelBytes, this.width * this.height * texelBytes, 0, this.owner.bufferUsage);
    }

    /**
     * The device sets filtering per sampler unit, so the texture keeps no filter of its own, as
     * the Direct3D texture base's filter slots.
     */
    @Override
    public void bindToAlt(TextureFilter filter) {
    }

    @Override
    public void bindToSecond(TextureFilter filter) {
    }

    @Override
    public void releaseAlt() {
        releaseHandleToPool();
    }

    @Override
    public void dispose() {
        releaseHandleToPool();
    }
}
