/*
 * Creates a cube texture on the owner's device with an edge of size texels and fills its six faces
 * from int arrays, copying each through the owner's shared scratch buffer. The lifecycle and
 * binding overrides pass on to the base class or hand the texture back to the owner.
 */
package unnamed;

import jagdx.IDirect3DCubeTexture;
import jagdx.IDirect3DDevice;

import java.nio.ByteBuffer;

public class CubeMapTexture3 extends BufferBase implements SamplerSprite {
	final int size;

	CubeMapTexture3(RenderDevice owner, int size, boolean isChunk, int[][] faces) {
		// The last argument is the texel count over six square faces, e.g. size 64 gives 64*64*6 =
		// 24576.
		super(owner, RenderTarget.shapeOne, BufferUsage.pointTwo, isChunk && owner.autoMipmapSupported, size * size * 6);
		this.size = size;
		// The two creation calls differ only in the second and third arguments, chosen by the base
		// class's locked flag.
		if (this.locked) {
			this.handle = IDirect3DDevice.CreateCubeTexture(this.owner.device, this.size, 0, 1024, 21, 1);
		} else {
			this.handle = IDirect3DDevice.CreateCubeTexture(this.owner.device, this.size, 1, 0, 21, 1);
		}
		ByteBuffer buffer = this.owner.scratchBuffer;
		// upload the six cube faces one after another through the shared scratch buffer
		for (int index = 0; index < 6; index++) {
			// clear resets position and limit, so the int view made next starts at byte 0. Each
			// face array must fit in capacity/4 ints, or put throws BufferOverflowException.
			buffer.clear();
			buffer.asIntBuffer().put(faces[index]);
			// The row pitch is size*4 bytes, one int per texel (e.g. 256 bytes for size 64), so
			// each face array is read as size*size ints.
			IDirect3DCubeTexture.Upload(this.handle, index, 0, 0, 0, this.size, this.size, this.size * 4, 0, this.owner.bufferUsage);
		}
	}


	@Override
	public void onStartLife() {
		super.onStartLife();
	}


	@Override
	public void onStopLife() {
		super.onStartLife();
	}


	@Override
	public void unbindAll() {
		this.owner.releaseResource(this);
	}


	@Override
	public void bindFirst(Sentinel sentinel) {
		super.bindSentinel(sentinel);
	}


	@Override
	public void bindTo(Sentinel sentinel) {
		super.bindSentinel(sentinel);
	}


	@Override
	public void refreshAlt() {
		this.owner.releaseResource(this);
	}


	@Override
	public void bindAlt(Sentinel sentinel) {
		super.bindSentinel(sentinel);
	}
}
