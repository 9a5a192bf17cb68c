/*
 * Decodes packed sprite data into frames: either palette-indexed frames described by a trailer at
 * the end of the data, or a single full-colour raster. Each load method fetches a byte array from
 * an IndexedArchive and returns null when it is missing. Otherwise it passes the array to
 * decodeFrames, and the single-sprite loaders keep only element 0 of the result. decodeFrames,
 * decodeSpriteSheet and decodeTileSet parse the same layout, where an unsigned short at the very
 * end chooses between the indexed path and the raster path. Calls share no state; every decode
 * builds its own reader and palette.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SpriteLoader2 {
	/**
	 * Raster type byte meaning width*height 24-bit colours follow, optionally followed by one
	 * alpha byte per pixel.
	 */
	static final int FORMAT_RAW = 0;

	/**
	 * Count value that switches decoding to the single-raster path; being the largest unsigned
	 * short, an indexed file cannot use it as a real frame count.
	 */
	static final int NO_FRAMES = 65535;

	/**
	 * Raster type byte meaning the remaining bytes are handed to ImageIO; any type other than this
	 * or FORMAT_RAW throws.
	 */
	static final int FORMAT_IMAGE = 1;

	/**
	 * Returns every decoded frame, or null when the archive yields no bytes for this group and
	 * file.
	 */
	public static Frame2[] loadFrames(IndexedArchive archive, int group, int file) {
		byte[] data = archive.getEntryBytes(group, file, -1175754825);
		if (data == null) return null;
		return decodeFrames(data);
	}

	/**
	 * Returns only the first decoded frame; any further frames are decoded and then discarded.
	 */
	public static Frame2 loadSprite(IndexedArchive archive, int group, int file) {
		byte[] data = archive.getEntryBytes(group, file, 732274919);
		if (data == null) return null;
		return decodeFrames(data)[0];
	}

	/**
	 * Same path as loadSprite: null for missing data, otherwise frame 0.
	 */
	public static Frame2 loadCursor(IndexedArchive archive, int group, int file) {
		byte[] data = archive.getEntryBytes(group, file, 1116120966);
		if (data == null) return null;
		return decodeFrames(data)[0];
	}

	/**
	 * Same path as loadSprite: null for missing data, otherwise frame 0.
	 */
	public static Frame2 loadIcon(IndexedArchive archive, int group, int file) {
		byte[] data = archive.getEntryBytes(group, file, -864806701);
		if (data == null) return null;
		return decodeFrames(data)[0];
	}

	/**
	 * Looks the data up by group alone through getBytesOrRoot and returns all frames.
	 */
	public static Frame2[] loadAllFrames(IndexedArchive archive, int group) {
		byte[] data = archive.getBytesOrRoot(group, -15818977);
		if (data == null) return null;
		return decodeFrames(data);
	}

	/**
	 * Same path as loadSprite: null for missing data, otherwise frame 0.
	 */
	public static Frame2 loadOverlay(IndexedArchive archive, int group, int file) {
		byte[] data = archive.getEntryBytes(group, file, -2044553197);
		if (data == null) return null;
		return decodeFrames(data)[0];
	}

	/**
	 * Reads the trailer and palette from the end of the data before walking the pixel bytes from
	 * the start, because frame sizes must be known before the pixel stream can be split.
	 */
	public static Frame2[] decodeFrames(byte[] data) {
		PacketBuffer reader = new PacketBuffer(data);
		// the frame count is stored in the last two bytes
		reader.offset = (data.length - 2) * -367686435;
		int count = reader.readUnsignedShort(1521178245);
		if (count != NO_FRAMES) {
			// Headers exist before the trailer is read because the trailer stores each field for
			// all frames together: every left padding, then every top padding, then every width,
			// then every height.
			FrameHeader[] headers = new FrameHeader[count];
			for (int j = 0; j < count; j++) headers[j] = new FrameHeader();
			// canvas size, palette size and per-frame bounds sit in a trailer before the count
			reader.offset = (data.length - 7 - count * 8) * -367686435;
			int canvasWidth = reader.readUnsignedShort(1857923157);
			int canvasHeight = reader.readUnsignedShort(1373633644);
			// The stored byte is the entry count minus one, so values 0 to 255 give 1 to 256
			// entries, entry 0 included.
			int paletteSize = (reader.readUnsignedByte((byte) 61) & 255) + 1;

			for (int j = 0; j < count; j++) headers[j].leftPadding = reader.readUnsignedShort(1291884032);
			for (int j = 0; j < count; j++) headers[j].topPadding = reader.readUnsignedShort(764863633);
			for (int j = 0; j < count; j++) headers[j].width = reader.readUnsignedShort(917403201);
			for (int j = 0; j < count; j++) headers[j].height = reader.readUnsignedShort(1288410276);
			for (int j = 0; j < count; j++) {
				FrameHeader frame = headers[j];
				// Remaining space on the far sides of the canvas, e.g. canvas width 32, frame
				// width 20, left padding 5 gives right padding 7.
				frame.rightPadding = canvasWidth - frame.width - frame.leftPadding;
				frame.bottomPadding = canvasHeight - frame.height - frame.topPadding;
			}

			// The palette sits just before the trailer, three bytes per entry from 1 upward; with
			// count 2 and paletteSize 4 it occupies the 9 bytes starting 32 from the end.
			reader.offset = (data.length - 7 - count * 8 - (paletteSize - 1) * 3) * -367686435;
			int[] palette = new int[paletteSize];
			// Entry 0 is never read and stays 0; a stored colour of 0 is bumped to 1, so only
			// index 0 maps to the value 0.
			for (int c = 1; c < paletteSize; c++) {
				palette[c] = reader.readMedium((short) -29356);
				if (palette[c] == 0) palette[c] = 1;
			}

			// Every frame refers to the same palette array instance.
			for (int f = 0; f < count; f++) headers[f].palette = palette;
			// Frame data starts at the beginning of the file, with one frame after another. Each
			// frame begins with a type byte, followed by its width*height index bytes and,
			// if flagged, the same number of alpha bytes.
			reader.offset = 0;

			for (int f = 0; f < count; f++) {
				FrameHeader frame = headers[f];
				// A zero width or height gives empty arrays, and only the type byte is consumed
				// for that frame.
				int size = frame.width * frame.height;
				frame.indices = new byte[size];
				// bit 0: column-major order, bit 1: alpha channel follows
				int type = reader.readUnsignedByte((byte) 53);
				// Frames are read back to back, so a wrong width or height in one header misaligns
				// every later frame.
				if ((type & 2) == 0) {
					if ((type & 1) == 0) {
						for (int p = 0; p < size; p++) frame.indices[p] = reader.readSignedByte(-692496764);
					} else {
						// Column-major input is stored row-major: for width 2 and height 3 the
						// stream order fills positions 0, 2, 4, then 1, 3, 5.
						for (int px = 0; px < frame.width; px++) {
							for (int py = 0; py < frame.height; py++) {
								frame.indices[px + py * frame.width] = reader.readSignedByte(-692496764);
							}
						}
					}
				} else {
					// Alpha values are signed bytes, so -1 is 0xFF; the flag records whether any
					// pixel is not fully opaque.
					boolean hasAlpha = false;
					frame.alphas = new byte[size];
					if ((type & 1) == 0) {
						for (int p = 0; p < size; p++) frame.indices[p] = reader.readSignedByte(-692496764);
						for (int p = 0; p < size; p++) {
							frame.alphas[p] = reader.readSignedByte(-692496764);
							hasAlpha |= frame.alphas[p] != -1;
						}
					} else {
						// Indices and alphas are two separate full passes in the same column
						// order, not interleaved.
						for (int px = 0; px < frame.width; px++) {
							for (int py = 0; py < frame.height; py++) {
								frame.indices[px + py * frame.width] = reader.readSignedByte(-692496764);
							}
						}
						for (int px = 0; px < frame.width; px++) {
							for (int py = 0; py < frame.height; py++) {
								frame.alphas[px + py * frame.width] = reader.readSignedByte(-692496764);
								hasAlpha |= frame.alphas[px + py * frame.width] != -1;
							}
						}
					}
					// A frame whose alpha bytes are all 0xFF keeps alphas null, so later code sees
					// fully opaque frames as having no alpha.
					if (!hasAlpha) frame.alphas = null;
				}
			}
			// The trailer and palette bytes at the end are not read by the pixel loop; it stops
			// after the last frame's data.
			return headers;
		} else {
			// Raster path: the data starts with a type byte and holds exactly one image.
			reader.offset = 0;
			int formatType = reader.readUnsignedByte((byte) 27);
			Frame2[] result;
			if (formatType == FORMAT_RAW) {
				// Only a byte equal to 1 enables the alpha map; any other value leaves every pixel
				// opaque.
				boolean hasAlphaMap = reader.readUnsignedByte((byte) 51) == 1;
				int width = reader.readUnsignedShort(-2025850436);
				int height = reader.readUnsignedShort(451597243);
				int[] pixels = new int[width * height];
				for (int i = 0; i < width * height; i++) {
					// Each 24-bit colour gets alpha 0xFF, e.g. 0x123456 becomes 0xFF123456.
					pixels[i] = 0xFF000000 | reader.readMedium((short) -7381);
				}

				if (hasAlphaMap) {
					for (int i = 0; i < width * height; i++) {
						pixels[i] &= 0xFFFFFF;
						// The alpha bytes follow all colours; alpha 0x80 turns 0xFF123456 into
						// 0x80123456.
						pixels[i] |= reader.readUnsignedByte((byte) 76) << 24;
					}
				}

				RasterFrame2 img = new RasterFrame2(width, height, pixels);
				result = new Frame2[] { img };
			} else {
				if (formatType != FORMAT_IMAGE) throw new RuntimeException();

				try {
					// The stream covers the buffer from the computed start position to its end, so
					// the image data must run to the end of the array.
					BufferedImage image = ImageIO.read(new ByteArrayInputStream(reader.buffer, reader.offset * -1227117707, reader.buffer.length - reader.offset * -1227117707));
					int width = image.getWidth();
					int height = image.getHeight();
					// Pixels come from the image as packed ARGB values, one int per pixel.
					int[] pixels = image.getRGB(0, 0, width, height, new int[width * height], 0, width);
					RasterFrame2 img = new RasterFrame2(width, height, pixels);
					result = new Frame2[] { img };
				} catch (IOException e) {
					// The IOException becomes an unchecked RuntimeException, so callers need no
					// checked-exception handling.
					throw new RuntimeException();
				}
			}
			return result;
		}
	}

	/**
	 * Same path as loadSprite: null for missing data, otherwise frame 0.
	 */
	public static Frame2 loadPanel(IndexedArchive archive, int group, int file) {
		byte[] data = archive.getEntryBytes(group, file, 391033734);
		if (data == null) return null;
		return decodeFrames(data)[0];
	}

	/**
	 * Looks the data up by group alone and returns frame 0.
	 */
	public static Frame2 loadSpriteFile(IndexedArchive archive, int group) {
		byte[] data = archive.getBytesOrRoot(group, 24295170);
		if (data == null) return null;
		return decodeFrames(data)[0];
	}

	/**
	 * Constructing the class always throws, so it is used only through its static methods.
	 */
	SpriteLoader2() throws Throwable {
		throw new Error();
	}

	/**
	 * Looks the data up by group alone and returns frame 0.
	 */
	public static Frame2 loadSingleSprite(IndexedArchive archive, int group) {
		byte[] data = archive.getBytesOrRoot(group, 605258870);
		if (data == null) return null;
		return decodeFrames(data)[0];
	}

	/**
	 * Returns every decoded frame, or null when the archive has no bytes for this group and file.
	 */
	public static Frame2[] loadFrameSet(IndexedArchive archive, int group, int file) {
		byte[] data = archive.getEntryBytes(group, file, -731160477);
		if (data == null) return null;
		return decodeFrames(data);
	}

	/**
	 * Parses the same layout as decodeFrames step for step, so a format change has to be made in
	 * both.
	 */
	public static Frame2[] decodeSpriteSheet(byte[] data) {
		PacketBuffer reader = new PacketBuffer(data);
		reader.offset = (data.length - 2) * -367686435;
		int count = reader.readUnsignedShort(2089795363);
		if (count != NO_FRAMES) {
			FrameHeader[] headers = new FrameHeader[count];
			for (int j = 0; j < count; j++) headers[j] = new FrameHeader();
			// Trailer start is 7 bytes plus 8 per frame back from the end, as in decodeFrames.
			reader.offset = (data.length - 7 - count * 8) * -367686435;
			int canvasWidth = reader.readUnsignedShort(-348604438);
			int canvasHeight = reader.readUnsignedShort(-2042789045);
			int paletteSize = (reader.readUnsignedByte((byte) 3) & 255) + 1;

			for (int j = 0; j < count; j++) headers[j].leftPadding = reader.readUnsignedShort(-1369441076);
			for (int j = 0; j < count; j++) headers[j].topPadding = reader.readUnsignedShort(215630391);
			for (int j = 0; j < count; j++) headers[j].width = reader.readUnsignedShort(47592210);
			for (int j = 0; j < count; j++) headers[j].height = reader.readUnsignedShort(719018288);
			for (int j = 0; j < count; j++) {
				FrameHeader frame = headers[j];
				frame.rightPadding = canvasWidth - frame.width - frame.leftPadding;
				frame.bottomPadding = canvasHeight - frame.height - frame.topPadding;
			}

			// The palette ends where the trailer begins; entry 0 is not stored.
			reader.offset = (data.length - 7 - count * 8 - (paletteSize - 1) * 3) * -367686435;
			int[] palette = new int[paletteSize];
			for (int c = 1; c < paletteSize; c++) {
				palette[c] = reader.readMedium((short) -6882);
				if (palette[c] == 0) palette[c] = 1;
			}

			for (int f = 0; f < count; f++) headers[f].palette = palette;
			reader.offset = 0;

			for (int f = 0; f < count; f++) {
				FrameHeader frame = headers[f];
				int size = frame.width * frame.height;
				frame.indices = new byte[size];
				int type = reader.readUnsignedByte((byte) 64);
				if ((type & 2) == 0) {
					if ((type & 1) == 0) {
						for (int p = 0; p < size; p++) frame.indices[p] = reader.readSignedByte(-692496764);
					} else {
						for (int px = 0; px < frame.width; px++) {
							for (int py = 0; py < frame.height; py++) {
								frame.indices[px + py * frame.width] = reader.readSignedByte(-692496764);
							}
						}
					}
				} else {
					boolean hasAlpha = false;
					frame.alphas = new byte[size];
					if ((type & 1) == 0) {
						for (int p = 0; p < size; p++) frame.indices[p] = reader.readSignedByte(-692496764);
						for (int p = 0; p < size; p++) {
							frame.alphas[p] = reader.readSignedByte(-692496764);
							hasAlpha |= frame.alphas[p] != -1;
						}
					} else {
						for (int px = 0; px < frame.width; px++) {
							for (int py = 0; py < frame.height; py++) {
								frame.indices[px + py * frame.width] = reader.readSignedByte(-692496764);
							}
						}
						for (int px = 0; px < frame.width; px++) {
							for (int py = 0; py < frame.height; py++) {
								frame.alphas[px + py * frame.width] = reader.readSignedByte(-692496764);
								hasAlpha |= frame.alphas[px + py * frame.width] != -1;
							}
						}
					}
					// Fully opaque alpha maps are dropped to null here as well.
					if (!hasAlpha) frame.alphas = null;
				}
			}
			return headers;
		} else {
			reader.offset = 0;
			int formatType = reader.readUnsignedByte((byte) 118);
			Frame2[] result;
			if (formatType == FORMAT_RAW) {
				boolean hasAlphaMap = reader.readUnsignedByte((byte) 82) == 1;
				int width = reader.readUnsignedShort(-1779869415);
				int height = reader.readUnsignedShort(2032384459);
				int[] pixels = new int[width * height];
				for (int i = 0; i < width * height; i++) {
					pixels[i] = 0xFF000000 | reader.readMedium((short) -19116);
				}

				if (hasAlphaMap) {
					for (int i = 0; i < width * height; i++) {
						pixels[i] &= 0xFFFFFF;
						pixels[i] |= reader.readUnsignedByte((byte) 4) << 24;
					}
				}

				RasterFrame2 img = new RasterFrame2(width, height, pixels);
				result = new Frame2[] { img };
			} else {
				if (formatType != FORMAT_IMAGE) throw new RuntimeException();

				try {
					// ImageIO decodes from the computed start position to the end of the buffer.
					BufferedImage image = ImageIO.read(new ByteArrayInputStream(reader.buffer, reader.offset * -1227117707, reader.buffer.length - reader.offset * -1227117707));
					int width = image.getWidth();
					int height = image.getHeight();
					int[] pixels = image.getRGB(0, 0, width, height, new int[width * height], 0, width);
					RasterFrame2 img = new RasterFrame2(width, height, pixels);
					result = new Frame2[] { img };
				} catch (IOException e) {
					throw new RuntimeException();
				}
			}
			return result;
		}
	}

	/**
	 * Parses the same layout as decodeFrames and decodeSpriteSheet; the three must stay in step.
	 */
	public static Frame2[] decodeTileSet(byte[] data) {
		PacketBuffer reader = new PacketBuffer(data);
		reader.offset = (data.length - 2) * -367686435;
		int count = reader.readUnsignedShort(-905679750);
		if (count != NO_FRAMES) {
			FrameHeader[] headers = new FrameHeader[count];
			for (int j = 0; j < count; j++) headers[j] = new FrameHeader();
			reader.offset = (data.length - 7 - count * 8) * -367686435;
			int canvasWidth = reader.readUnsignedShort(-992788992);
			int canvasHeight = reader.readUnsignedShort(671188111);
			int paletteSize = (reader.readUnsignedByte((byte) 118) & 255) + 1;

			for (int j = 0; j < count; j++) headers[j].leftPadding = reader.readUnsignedShort(-184734406);
			for (int j = 0; j < count; j++) headers[j].topPadding = reader.readUnsignedShort(-566688237);
			for (int j = 0; j < count; j++) headers[j].width = reader.readUnsignedShort(1441268321);
			for (int j = 0; j < count; j++) headers[j].height = reader.readUnsignedShort(-1587118172);
			for (int j = 0; j < count; j++) {
				FrameHeader frame = headers[j];
				frame.rightPadding = canvasWidth - frame.width - frame.leftPadding;
				frame.bottomPadding = canvasHeight - frame.height - frame.topPadding;
			}

			// Palette offset: trailer start minus three bytes for each stored entry.
			reader.offset = (data.length - 7 - count * 8 - (paletteSize - 1) * 3) * -367686435;
			int[] palette = new int[paletteSize];
			for (int c = 1; c < paletteSize; c++) {
				palette[c] = reader.readMedium((short) -15533);
				if (palette[c] == 0) palette[c] = 1;
			}

			for (int f = 0; f < count; f++) headers[f].palette = palette;
			reader.offset = 0;

			for (int f = 0; f < count; f++) {
				FrameHeader frame = headers[f];
				int size = frame.width * frame.height;
				frame.indices = new byte[size];
				int type = reader.readUnsignedByte((byte) 8);
				if ((type & 2) == 0) {
					if ((type & 1) == 0) {
						for (int p = 0; p < size; p++) frame.indices[p] = reader.readSignedByte(-692496764);
					} else {
						for (int px = 0; px < frame.width; px++) {
							for (int py = 0; py < frame.height; py++) {
								frame.indices[px + py * frame.width] = reader.readSignedByte(-692496764);
							}
						}
					}
				} else {
					boolean hasAlpha = false;
					frame.alphas = new byte[size];
					if ((type & 1) == 0) {
						for (int p = 0; p < size; p++) frame.indices[p] = reader.readSignedByte(-692496764);
						for (int p = 0; p < size; p++) {
							frame.alphas[p] = reader.readSignedByte(-692496764);
							hasAlpha |= frame.alphas[p] != -1;
						}
					} else {
						for (int px = 0; px < frame.width; px++) {
							for (int py = 0; py < frame.height; py++) {
								frame.indices[px + py * frame.width] = reader.readSignedByte(-692496764);
							}
						}
						for (int px = 0; px < frame.width; px++) {
							for (int py = 0; py < frame.height; py++) {
								frame.alphas[px + py * frame.width] = reader.readSignedByte(-692496764);
								hasAlpha |= frame.alphas[px + py * frame.width] != -1;
							}
						}
					}
					// Alpha is kept only when at least one byte differs from 0xFF.
					if (!hasAlpha) frame.alphas = null;
				}
			}
			return headers;
		} else {
			reader.offset = 0;
			int formatType = reader.readUnsignedByte((byte) 31);
			Frame2[] result;
			if (formatType == FORMAT_RAW) {
				boolean hasAlphaMap = reader.readUnsignedByte((byte) 11) == 1;
				int width = reader.readUnsignedShort(-1115061520);
				int height = reader.readUnsignedShort(1651818332);
				int[] pixels = new int[width * height];
				for (int i = 0; i < width * height; i++) {
					pixels[i] = 0xFF000000 | reader.readMedium((short) -15931);
				}

				if (hasAlphaMap) {
					for (int i = 0; i < width * height; i++) {
						pixels[i] &= 0xFFFFFF;
						pixels[i] |= reader.readUnsignedByte((byte) 124) << 24;
					}
				}

				RasterFrame2 img = new RasterFrame2(width, height, pixels);
				result = new Frame2[] { img };
			} else {
				// Type bytes other than 0 and 1 are rejected before any image decoding.
				if (formatType != FORMAT_IMAGE) throw new RuntimeException();

				try {
					BufferedImage image = ImageIO.read(new ByteArrayInputStream(reader.buffer, reader.offset * -1227117707, reader.buffer.length - reader.offset * -1227117707));
					int width = image.getWidth();
					int height = image.getHeight();
					int[] pixels = image.getRGB(0, 0, width, height, new int[width * height], 0, width);
					RasterFrame2 img = new RasterFrame2(width, height, pixels);
					result = new Frame2[] { img };
				} catch (IOException e) {
					throw new RuntimeException();
				}
			}
			return result;
		}
	}
}
