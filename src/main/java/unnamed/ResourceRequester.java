/*
 * Runs a download session for CacheTransferRequest objects over a PacketStream held in connection.
 * The attach methods (setConnection, attach, attachLogged, attachNew, attachFresh) swap in a
 * stream, send a sync frame and a state frame, and move every request already sent back into the
 * send queues so it is asked for again. They also send xorKey whenever it is non-zero. The pump
 * methods (pumpTransfers, pump, tick) share one parser over headerBuffer, fragmentBuffer, current
 * and chunkPos: they write queued requests as 6-byte frames, then read replies in blocks of at
 * most 512 bytes, XOR-decode them and fill each request's store. A write or read failure closes
 * the stream, clears connection and updates stateToken and stateFlag, while setup and reset also
 * draw a fresh key.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

/**
 * The send queues, the lists of sent requests, the buffers and the counters used here are all
 * inherited from PacketQueue. Each method reads and writes them directly, so calls must not run
 * concurrently.
 */
public class ResourceRequester extends PacketQueue {

	/**
	 * Current stream, or null when disconnected. Every send method returns without writing while
	 * this is null. Each write or read failure and the idle timeout close the stream and set this
	 * back to null.
	 */
	PacketStream connection;
	
	/**
	 * Replaces the stream and restarts all pending traffic on it. After the old stream is closed,
	 * the new one gets a sync frame and then a state frame. The parse state is cleared and every
	 * request already sent is queued to be sent again with its partial data dropped. The key frame
	 * goes out only after that, and the idle clock restarts last.
	 */
	@Override
	public void setConnection(Object stream,boolean active,int fallbackAllowed) {
		try {
			if(null != this.connection) {
				if(fallbackAllowed <= -1474936254) {
					throw new IllegalStateException();
				}
				try {
					// Errors from closing the old stream are swallowed so that a broken stream
					// cannot stop the new one from being installed.
					this.connection.setMode(985284562);
				} catch (Exception e) {
				}
				this.connection = null;
			}
			this.connection = (PacketStream) stream;
			// The sync frame goes out before the state frame, so the order on the new stream is
			// always sync first, then state.
			this.sendSync((byte) -62);
			this.sendState(active,2068784792);
			// A header half-read from the old stream must not be completed with bytes from the new
			// one, so both header buffers and the request being filled are reset.
			this.headerBuffer.offset = 0;
			this.fragmentBuffer.offset = 0;
			this.current = null;
			while(true) {
				// Requests in readyList were sent as opcode 1 on the old stream and may never get
				// a reply on this one. Each is moved back to sendQueue with store set to null, so
				// the next pump sends it again and rebuilds its data from the first byte.
				CacheTransferRequest waiting = (CacheTransferRequest) this.readyList.poll(-1798982074);
				if(waiting == null) {
					break;
				}
				waiting.store = null;
				this.sendQueue.appendNode(waiting, (byte) 106);
			}
			if(fallbackAllowed <= -1474936254) {
				throw new IllegalStateException();
			}
			while(true) {
				// Same requeue for requests sent as opcode 0: they move from activeList back to
				// waitQueue with their partial store dropped.
				CacheTransferRequest waiting = (CacheTransferRequest) this.activeList.poll(-2021363328);
				if(waiting == null) {
					break;
				}
				waiting.store = null;
				this.waitQueue.appendNode(waiting, (byte) 115);
			}
			if(fallbackAllowed <= -1474936254) {
				return;
			}
			// The key frame is opcode 4, the key byte and four zero bytes, making 6 bytes like the
			// other frames. Every reply byte read later is XORed with this same key.
			if(0 != this.xorKey) {
				if(fallbackAllowed <= -1474936254) {
					return;
				}
				try {
					this.outBuffer.offset = 0;
					this.outBuffer.writeByte(4, -1998758260);
					this.outBuffer.writeByte((int)this.xorKey, -1171946859);
					this.outBuffer.writeInt(0, (short) 16762);
					this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,1905158473);
				} catch (IOException e1) {
					try {
						this.connection.setMode(1271407812);
					} catch (Exception e) {
					}
					this.connection = null;
					this.stateToken -= 1504981619;
					this.stateFlag = 289086262;
				}
			}
			// Zeroing idleTicks and stamping lastTime with the current clock keeps time spent
			// before the attach from being counted toward the idle timeout.
			this.idleTicks = 0;
			this.lastTime = Clock.monotonicTimeChecked((byte) 1) * -5747406507979985789L;
		} catch (RuntimeException e3) {
			throw ErrorWrapper.wrapError(e3, "aeu.x(" + ')');
		}
	}
	
	/**
	 * Drops the stream, moves stateToken and stateFlag to their reset values and picks a new key.
	 * The reset value of stateFlag differs from the one the failure paths set. The stream is
	 * closed inside a catch-all, so a missing or broken stream does not stop the reset.
	 */
	@Override
	void setup(int sizeA,int sizeB,byte junk) {
		try {
			try {
				this.connection.setMode(-340940224);
			} catch (Exception e) {
			}
			this.connection = null;
			this.stateToken -= 1504981619;
			this.stateFlag = 144543131;
			// Math.random()*255+1 lies in [1, 256), so the int is 1 to 255 and the key is never 0.
			// XOR decoding is therefore always on after a reset. For example 200 becomes (byte)
			// -56, and only the low 8 bits matter for the XOR.
			this.xorKey = (byte) ((int)(Math.random()*255+1));
			this.sizeA = sizeA * -1062276413;
			this.sizeB = sizeB * 1848463903;
		} catch (RuntimeException e3) {
			throw ErrorWrapper.wrapError(e3, "aeu.j(" + ')');
		}
	}

	/**
	 * Writes the 6-byte state frame when connected and does nothing otherwise. A write failure
	 * drops the connection in the same way as the pump methods.
	 */
	@Override
	public void sendPriority(boolean active) {
		if(null == this.connection) {
			return;
		}
		try {
			this.outBuffer.offset = 0;
			// Opcode 2 when active, 3 otherwise, followed by five zero bytes (the 6-byte frame).
			this.outBuffer.writeByte(active ? 2 : 3,-662309741);
			this.outBuffer.writeLong40(0L);
			this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,-651629672);
		} catch (IOException e) {
			try {
				this.connection.setMode(-313277477);
			} catch (Exception e2) {
			}
			this.connection = null;
			this.stateToken -= 1504981619;
			this.stateFlag = 289086262;
		}
	}
	
	/**
	 * Writes the opcode 7 frame when connected. Failure handling is the same as for the other
	 * frame writers.
	 */
	@Override
	public void sendCloseRequest() {
		if(null == this.connection) {
			return;
		}
		try {
			this.outBuffer.offset = 0;
			// Opcode 7 followed by five zero bytes (the 6-byte frame).
			this.outBuffer.writeByte(7,-204982146);
			this.outBuffer.writeLong40(0L);
			this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,1285693291);
		} catch (IOException e) {
			try {
				this.connection.setMode(432442920);
			} catch (Exception e2) {
			}
			this.connection = null;
			this.stateToken -= 1504981619;
			this.stateFlag = 289086262;
		}
	}

	/**
	 * Writes the same opcode 2 or 3 frame as sendPriority. The attach methods call it right after
	 * sendSync, with their boolean as the active flag.
	 */
	@Override
	public void sendState(boolean active,int noSend) {
		try {
			if(null == this.connection) {
				if(noSend <= 1961842847) {
					throw new IllegalStateException();
				}
				return;
			}
			try {
				this.outBuffer.offset = 0;
				if(active && noSend <= 1961842847) {
					throw new IllegalStateException();
				}
				this.outBuffer.writeByte(active ? 2 : 3,-2078253352);
				this.outBuffer.writeLong40(0L);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,-81826002);
			} catch (IOException e) {
				try {
					this.connection.setMode(-61450099);
				} catch (Exception e2) {
				}
				this.connection = null;
				this.stateToken -= 1504981619;
				this.stateFlag = 289086262;
			}
		} catch (RuntimeException e3) {
			throw ErrorWrapper.wrapError(e3, "aeu.w(" + ')');
		}
	}

	/**
	 * Writes the opcode 7 frame, byte for byte the same as sendCloseRequest. Both branches taken
	 * while disconnected simply return.
	 */
	@Override
	public void sendCloseImmediate(int noSend) {
		try {
			if(null == this.connection) {
				if(noSend <= -1654783790) {
					return;
				}
				return;
			}
			try {
				this.outBuffer.offset = 0;
				this.outBuffer.writeByte(7,-12461525);
				this.outBuffer.writeLong40(0L);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,1948419620);
			} catch (IOException e) {
				try {
					this.connection.setMode(1648371596);
				} catch (Exception e2) {
				}
				this.connection = null;
				this.stateToken -= 1504981619;
				this.stateFlag = 289086262;
			}
		} catch (RuntimeException e3) {
			throw ErrorWrapper.wrapError(e3, "aeu.o(" + ')');
		}
	}

	/**
	 * Closes the stream through setMode but leaves connection set and does not touch stateToken or
	 * stateFlag, unlike the failure paths.
	 */
	@Override
	public void close(int noSend) {
		try {
			if(null != this.connection) {
				this.connection.setMode(1132833833);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aeu.r(" + ')');
		}
	}

	/**
	 * One step of the session, returning true unless the connection is gone and work is still
	 * pending. The step updates the idle clock, sends every queued request, then reads up to 100
	 * pieces of reply data. A piece is a 5-byte reply header, a 5-byte size header or a data run
	 * that never crosses a 512-byte block.
	 */
	@Override
	public boolean pumpTransfers(int noSend) {
		try {
			if(null != this.connection) {
				if(noSend >= 1926136548) {
					throw new IllegalStateException();
				}
				long now = Clock.monotonicTimeChecked((byte) 1);
				// The elapsed time is capped at 200 per call, so a long pause between calls, say
				// 5000, adds only 200 to idleTicks. Only a run of calls with no incoming bytes can
				// push idleTicks past 30000 and drop the connection.
				int delta = (int)(now - this.lastTime*8119236047746957867L);
				this.lastTime = now * -5747406507979985789L;
				if(delta > 200) {
					delta = 200;
				}
				this.idleTicks += delta * 1336385771;
				if(this.idleTicks * 255723459 > 30000) {
					if(noSend >= 1926136548) {
						throw new IllegalStateException();
					}
					try {
						this.connection.setMode(-396451696);
					} catch (Exception e) {
					}
					this.connection = null;
				}
			}
			if(this.connection == null) {
				// While disconnected, false means requests are still counted as pending and true
				// means the session is idle.
				if(this.getPrimaryCount(657744721) != 0 || this.countPendingB(1080377321) != 0) {
					return false;
				}
				return true;
			}
			CacheTransferRequest req;
			try {
				// Each queued request goes out as opcode 1 plus its 5-byte id and then sits in
				// readyList, where replies with a clear top bit are matched.
				for(req = (CacheTransferRequest) this.sendQueue.peekFirst(-447028467); req != null; req = (CacheTransferRequest) this.sendQueue.advance((byte) 6)) {
					if(noSend >= 1926136548) {
						throw new IllegalStateException();
					}
					this.outBuffer.offset = 0;
					this.outBuffer.writeByte(1, 554101252);
					this.outBuffer.writeLong40(req.timestamp * -3795012939375893675L);
					this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,989827894);
					this.readyList.appendNode(req, (byte) 117);
				}
				// Requests in waitQueue go out as opcode 0 with their 5-byte id and then wait in
				// activeList. Replies with the top bit of the size word set are matched there.
				for(req = (CacheTransferRequest) this.waitQueue.peekFirst(604803222); req != null; req = (CacheTransferRequest) this.waitQueue.advance((byte) -71)) {
					if(noSend >= 1926136548) {
						throw new IllegalStateException();
					}
					this.outBuffer.offset = 0;
					this.outBuffer.writeByte(0, 757271893);
					this.outBuffer.writeLong40(req.timestamp * -3795012939375893675L);
					this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,1603091258);
					this.activeList.appendNode(req, (byte) 105);
				}
				// At most 100 pieces per call bound the work done in one step. Bytes still
				// available stay on the stream for the next call.
				for(int i = 0; i < 100; ++i) {
					if(noSend >= 1926136548) {
						throw new IllegalStateException();
					}
					// The returned value is used as the count of bytes that may be read now. A
					// negative value is treated as a lost stream, and zero ends the step with
					// true.
					int result = this.connection.readUByte((byte) 1);
					if(result < 0) {
						if(noSend >= 1926136548) {
							throw new IllegalStateException();
						}
						throw new IOException();
					}
					if(result == 0) {
						return true;
					}
					// Any incoming byte proves the stream is alive, so the idle counter restarts.
					this.idleTicks = 0;
					if(this.current == null) {
						if(noSend >= 1926136548) {
							throw new IllegalStateException();
						}
						// The header may arrive split across calls. For example, with 2 bytes
						// already held and 10 available, 3 are read to complete the 5; with only 1
						// available, 1 is read and the rest waits.
						int toRead = 5 - this.headerBuffer.offset * -1227117707;
						if(toRead > result) {
							toRead = result;
						}
						this.connection.read(this.headerBuffer.buffer,this.headerBuffer.offset * -1227117707,toRead,1747638054);
						if(this.xorKey != 0) {
							if(noSend >= 1926136548) {
								throw new IllegalStateException();
							}
							for(int j = 0; j < toRead; ++j) {
								if(noSend >= 1926136548) {
									throw new IllegalStateException();
								}
								this.headerBuffer.buffer[-1227117707 * this.headerBuffer.offset + j] ^= this.xorKey;
							}
						}
						this.headerBuffer.offset += -367686435 * toRead;
						if(this.headerBuffer.offset * -1227117707 >= 5) {
							this.headerBuffer.offset = 0;
							// Reply header layout: one byte, then an int whose top bit picks the
							// list and whose low 31 bits hold the low part of the id. For example,
							// first byte 2 and int 0x80000010 give a search of activeList for id
							// 2*2^32 + 16 = 8589934608.
							int secondary = this.headerBuffer.readUnsignedByte((byte) 115);
							int dataSize = this.headerBuffer.readInt(-512302346);
							boolean active;
							if(0 != (dataSize & -2147483648)) {
								if(noSend >= 1926136548) {
									throw new IllegalStateException();
								}
								active = true;
							} else {
								active = false;
							}
							boolean sync = active;
							long replyId = ((secondary)&0xffffffffL)*(1L<<32) + (dataSize & 2147483647);
							CacheTransferRequest req2;
							if(sync) {
								Iterator<?> iter = this.activeList.iterator();
								while(true) {
									if(iter.hasNext()) {
										if(noSend >= 1926136548) {
											throw new IllegalStateException();
										}
										req2 = (CacheTransferRequest)iter.next();
										if(req2.timestamp * -3795012939375893675L != replyId) {
											continue;
										}
										this.current = req2;
									}
									break;
								}
							} else {
								Iterator<?> iter = this.readyList.iterator();
								while(true) {
									if(iter.hasNext()) {
										req2 = (CacheTransferRequest)iter.next();
										if(-3795012939375893675L * req2.timestamp != replyId) {
											continue;
										}
										if(noSend >= 1926136548) {
											throw new IllegalStateException();
										}
										this.current = req2;
									}
									break;
								}
							}
							// A reply whose id matches no sent request cannot be placed, so it is
							// treated as a stream failure.
							if(this.current == null) {
								throw new IOException();
							}
							// chunkPos starts a new 512-byte block that already holds the header
							// just read. Both header buffers are cleared for the next header.
							this.chunkPos = 1439286901;
							this.headerBuffer.offset = 0;
							this.fragmentBuffer.offset = 0;
						}
					} else {
						PacketBuffer data = this.current.store;
						if(null == data) {
							// A matched request without a store still needs its 5-byte size
							// header, gathered in fragmentBuffer in the same split-tolerant way.
							int toRead = 5 - this.fragmentBuffer.offset * -1227117707;
							if(toRead > result) {
								toRead = result;
							}
							this.connection.read(this.fragmentBuffer.buffer,-1227117707 * this.fragmentBuffer.offset,toRead,2116636269);
							if(0 != this.xorKey) {
								for(int j = 0; j < toRead; ++j) {
									if(noSend >= 1926136548) {
										throw new IllegalStateException();
									}
									this.fragmentBuffer.buffer[-1227117707 * this.fragmentBuffer.offset + j] ^= this.xorKey;
								}
							}
							this.fragmentBuffer.offset += -367686435 * toRead;
							if(this.fragmentBuffer.offset * -1227117707 < 5) {
								if(noSend >= 1926136548) {
									throw new IllegalStateException();
								}
							} else {
								this.fragmentBuffer.offset = 0;
								int headerType = this.fragmentBuffer.readUnsignedByte((byte) 14);
								int bufferSize = this.fragmentBuffer.readInt(-834878892);
								int headerExtraLength = 5;
								// A non-zero type reserves 4 more bytes, which then arrive from
								// the stream as ordinary data after the size header.
								if(headerType != 0) {
									headerExtraLength = 9;
								}
								// Rejects a negative size and any size whose buffer length
								// headerExtraLength + bufferSize + current.offset would overflow
								// an int. The failure drops the connection instead of attempting a
								// huge allocation.
								if(bufferSize < 0 || bufferSize > Integer.MAX_VALUE - headerExtraLength - this.current.offset) {
									throw new IOException();
								}
								// The store begins with the type byte and size int, so data
								// continue at position 5. For example, type 0, size 1000 and
								// offset 0 give a 1005-byte buffer with 1000 bytes left to fill.
								// Type 1 gives 1009 bytes with 1004 left.
								this.current.store = new PacketBuffer(headerExtraLength + bufferSize + this.current.offset);
								this.current.store.writeByte(headerType, -3677754);
								this.current.store.writeInt(bufferSize, (short) 5720);
								// The size header also counts toward the current 512-byte block.
								this.chunkPos += 1439286901;
							}
						} else {
							// The last current.offset bytes of the store are never filled from the
							// stream. desiredSize marks where stream data stop.
							int desiredSize = data.buffer.length - this.current.offset;
							// A read is limited three ways: by what is left of the 512-byte block,
							// by what is left of the store, and by the bytes available. For
							// example, 500 bytes into a block with 1000 still needed and 50
							// available, 12 are read.
							int maxChunkSize = 512 - this.chunkPos * -1121795759;
							if(maxChunkSize > desiredSize - data.offset * -1227117707) {
								maxChunkSize = desiredSize - -1227117707 * data.offset;
							}
							if(maxChunkSize > result) {
								maxChunkSize = result;
							}
							this.connection.read(data.buffer,data.offset * -1227117707,maxChunkSize,1832452975);
							if(0 != this.xorKey) {
								for(int j = 0; j < maxChunkSize; ++j) {
									if(noSend >= 1926136548) {
										throw new IllegalStateException();
									}
									data.buffer[j + -1227117707 * data.offset] ^= this.xorKey;
								}
							}
							data.offset += -367686435 * maxChunkSize;
							this.chunkPos += -571136079 * maxChunkSize;
							// A full store finishes the request: it is unlinked and marked not
							// ready, and the parser goes back to reading reply headers.
							if(desiredSize == -1227117707 * data.offset) {
								if(noSend >= 1926136548) {
									throw new IllegalStateException();
								}
								this.current.unlinkDual((byte) -44);
								this.current.ready = false;
								this.current = null;
							} else if(-1121795759 * this.chunkPos == 512) {
								this.chunkPos = 0;
								this.current = null;
							}
						}
					}
				}
			} catch (IOException e) {
				try {
					this.connection.setMode(1844515211);
				} catch (Exception e2) {
				}
				this.connection = null;
				this.stateToken -= 1504981619;
				this.stateFlag = 289086262;
				if(this.getPrimaryCount(-261907947) != 0 || this.countPendingB(1627094601) != 0) {
					return false;
				}
				if(noSend >= 1926136548) {
					throw new IllegalStateException();
				}
				return true;
			}
			return true;
		} catch (RuntimeException e3) {
			throw ErrorWrapper.wrapError(e3, "aeu.g(" + ')');
		}
	}

	/**
	 * Pushes buffered output on the stream when connected.
	 */
	@Override
	public void flush(byte junk) {
		try {
			if(this.connection != null) {
				this.connection.flush(895709387);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aeu.h(" + ')');
		}
	}

	@Override
	public boolean pump() {
		if(null != this.connection) {
			long now = Clock.monotonicTimeChecked((byte) 1);
			int delta = (int)(now - this.lastTime*8119236047746957867L);
			this.lastTime = now * -5747406507979985789L;
			if(delta > 200) {
				delta = 200;
			}
			this.idleTicks += delta * 1336385771;
			if(this.idleTicks * 255723459 > 30000) {
				try {
					this.connection.setMode(279619223);
				} catch (Exception e) {
				}
				this.connection = null;
			}
		}
		if(this.connection == null) {
			if(this.getPrimaryCount(1335934244) != 0 || this.countPendingB(818574089) != 0) {
				return false;
			}
			return true;
		}
		CacheTransferRequest req;
		try {
			// Each request in sendQueue becomes an opcode 1 frame with its 5-byte id and moves to
			// readyList to await its reply.
			for(req = (CacheTransferRequest) this.sendQueue.peekFirst(2110958279); req != null; req = (CacheTransferRequest) this.sendQueue.advance((byte) -59)) {
				this.outBuffer.offset = 0;
				this.outBuffer.writeByte(1, -1791137947);
				this.outBuffer.writeLong40(req.timestamp * -3795012939375893675L);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,1951318183);
				this.readyList.appendNode(req, (byte) 12);
			}
			for(req = (CacheTransferRequest) this.waitQueue.peekFirst(1432368635); req != null; req = (CacheTransferRequest) this.waitQueue.advance((byte) 11)) {
				this.outBuffer.offset = 0;
				this.outBuffer.writeByte(0, -497235283);
				this.outBuffer.writeLong40(req.timestamp * -3795012939375893675L);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,221975567);
				this.activeList.appendNode(req, (byte) 90);
			}
			for(int i = 0; i < 100; ++i) {
				int result = this.connection.readUByte((byte) 1);
				if(result < 0) {
					throw new IOException();
				}
				if(result == 0) {
					return true;
				}
				this.idleTicks = 0;
				if(this.current == null) {
					int toRead = 5 - this.headerBuffer.offset * -1227117707;
					if(toRead > result) {
						toRead = result;
					}
					this.connection.read(this.headerBuffer.buffer,this.headerBuffer.offset * -1227117707,toRead,1798231330);
					if(this.xorKey != 0) {
						for(int j = 0; j < toRead; ++j) {
							this.headerBuffer.buffer[-1227117707 * this.headerBuffer.offset + j] ^= this.xorKey;
						}
					}
					this.headerBuffer.offset += -367686435 * toRead;
					if(this.headerBuffer.offset * -1227117707 >= 5) {
						this.headerBuffer.offset = 0;
						int secondary = this.headerBuffer.readUnsignedByte((byte) 107);
						int dataSize = this.headerBuffer.readInt(-257253904);
						boolean active;
						if(0 != (dataSize & -2147483648)) {
							active = true;
						} else {
							active = false;
						}
						boolean sync = active;
						// The first byte is read as an unsigned byte, so it is never negative and
						// the id equals the masked form used in pumpTransfers.
						long replyId = (dataSize & 2147483647) + (((long)secondary)*(1L<<32));
						CacheTransferRequest req2;
						if(sync) {
							Iterator<?> iter = this.activeList.iterator();
							while(true) {
								if(iter.hasNext()) {
									req2 = (CacheTransferRequest) iter.next();
									if(req2.timestamp * -3795012939375893675L != replyId) {
										continue;
									}
									this.current = req2;
								}
								break;
							}
						} else {
							Iterator<?> iter = this.readyList.iterator();
							while(true) {
								if(iter.hasNext()) {
									req2 = (CacheTransferRequest)iter.next();
									if(-3795012939375893675L * req2.timestamp != replyId) {
										continue;
									}
									this.current = req2;
								}
								break;
							}
						}
						if(this.current == null) {
							throw new IOException();
						}
						this.chunkPos = 1439286901;
						this.headerBuffer.offset = 0;
						this.fragmentBuffer.offset = 0;
					}
				} else {
					PacketBuffer data = this.current.store;
					if(null == data) {
						int toRead = 5 - this.fragmentBuffer.offset * -1227117707;
						if(toRead > result) {
							toRead = result;
						}
						this.connection.read(this.fragmentBuffer.buffer,-1227117707 * this.fragmentBuffer.offset,toRead,2099172818);
						if(0 != this.xorKey) {
							for(int j = 0; j < toRead; ++j) {
								this.fragmentBuffer.buffer[-1227117707 * this.fragmentBuffer.offset + j] ^= this.xorKey;
							}
						}
						this.fragmentBuffer.offset += -367686435 * toRead;
						if(this.fragmentBuffer.offset * -1227117707 >= 5) {
							this.fragmentBuffer.offset = 0;
							int headerType = this.fragmentBuffer.readUnsignedByte((byte) 11);
							int bufferSize = this.fragmentBuffer.readInt(936169996);
							int headerExtraLength = 5;
							if(headerType != 0) {
								headerExtraLength = 9;
							}
							// Same bound as in pumpTransfers: a negative size or a total buffer
							// length above Integer.MAX_VALUE ends the connection.
							if(bufferSize < 0 || bufferSize > Integer.MAX_VALUE - headerExtraLength - this.current.offset) {
								throw new IOException();
							}
							this.current.store = new PacketBuffer(headerExtraLength + bufferSize + this.current.offset);
							this.current.store.writeByte(headerType, -1769384522);
							this.current.store.writeInt(bufferSize, (short) 22304);
							this.chunkPos += 1439286901;
						}
					} else {
						int desiredSize = data.buffer.length - this.current.offset;
						int maxChunkSize = 512 - this.chunkPos * -1121795759;
						if(maxChunkSize > desiredSize - data.offset * -1227117707) {
							maxChunkSize = desiredSize - -1227117707 * data.offset;
						}
						if(maxChunkSize > result) {
							maxChunkSize = result;
						}
						this.connection.read(data.buffer,data.offset * -1227117707,maxChunkSize,2087489207);
						if(0 != this.xorKey) {
							for(int j = 0; j < maxChunkSize; ++j) {
								data.buffer[j + -1227117707 * data.offset] ^= this.xorKey;
							}
						}
						data.offset += -367686435 * maxChunkSize;
						this.chunkPos += -571136079 * maxChunkSize;
						// Completion and 512-byte block rules match pumpTransfers, so the three
						// pump methods stay interchangeable on the same state.
						if(desiredSize == -1227117707 * data.offset) {
							this.current.unlinkDual((byte) 28);
							this.current.ready = false;
							this.current = null;
						} else if(-1121795759 * this.chunkPos == 512) {
							this.chunkPos = 0;
							this.current = null;
						}
					}
				}
			}
		} catch (IOException e) {
			try {
				this.connection.setMode(553504810);
			} catch (Exception e2) {
			}
			this.connection = null;
			this.stateToken -= 1504981619;
			this.stateFlag = 289086262;
			if(this.getPrimaryCount(1455224051) != 0 || this.countPendingB(1820580065) != 0) {
				return false;
			}
			return true;
		}
		return true;
	}

	@Override
	public void attach(Object stream,boolean junk) {
		if(null != this.connection) {
			try {
				this.connection.setMode(769791911);
			} catch (Exception e) {
			}
			this.connection = null;
		}
		this.connection = (PacketStream) stream;
		this.sendSync((byte) 16);
		this.sendState(junk,2094418511);
		this.headerBuffer.offset = 0;
		this.fragmentBuffer.offset = 0;
		this.current = null;
		while(true) {
			// Sent requests are requeued with their stores cleared, so a reply cut off by the old
			// stream is downloaded again from the start.
			CacheTransferRequest waiting = (CacheTransferRequest) this.readyList.poll(-1871986574);
			if(waiting == null) {
				break;
			}
			waiting.store = null;
			this.sendQueue.appendNode(waiting, (byte) 82);
		}
		while(true) {
			CacheTransferRequest waiting = (CacheTransferRequest) this.activeList.poll(-1934135669);
			if(waiting == null) {
				break;
			}
			waiting.store = null;
			this.waitQueue.appendNode(waiting, (byte) 11);
		}
		// The key is re-sent on every attach because each new stream starts without it.
		if(0 != this.xorKey) {
			try {
				this.outBuffer.offset = 0;
				this.outBuffer.writeByte(4, 976644820);
				this.outBuffer.writeByte((int)this.xorKey, -1974277734);
				this.outBuffer.writeInt(0, (short) 14792);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,71065653);
			} catch (IOException e) {
				try {
					this.connection.setMode(2133492137);
				} catch (Exception e2) {
				}
				this.connection = null;
				this.stateToken -= 1504981619;
				this.stateFlag = 289086262;
			}
		}
		this.idleTicks = 0;
		this.lastTime = Clock.monotonicTimeChecked((byte) 1) * -5747406507979985789L;
	}

	@Override
	public void attachLogged(Object stream,boolean junk) {
		if(null != this.connection) {
			try {
				this.connection.setMode(1995725676);
			} catch (Exception e) {
			}
			this.connection = null;
		}
		this.connection = (PacketStream) stream;
		this.sendSync((byte) -112);
		this.sendState(junk,1966613003);
		this.headerBuffer.offset = 0;
		this.fragmentBuffer.offset = 0;
		this.current = null;
		while(true) {
			CacheTransferRequest waiting = (CacheTransferRequest) this.readyList.poll(-1858598198);
			if(waiting == null) {
				break;
			}
			waiting.store = null;
			this.sendQueue.appendNode(waiting, (byte) 114);
		}
		while(true) {
			CacheTransferRequest waiting = (CacheTransferRequest) this.activeList.poll(-1945979079);
			if(waiting == null) {
				break;
			}
			waiting.store = null;
			this.waitQueue.appendNode(waiting, (byte) 14);
		}
		if(0 != this.xorKey) {
			try {
				this.outBuffer.offset = 0;
				this.outBuffer.writeByte(4, -505187493);
				this.outBuffer.writeByte((int)this.xorKey, -989825027);
				this.outBuffer.writeInt(0, (short) 21607);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,1293539449);
			} catch (IOException e) {
				try {
					this.connection.setMode(1926102028);
				} catch (Exception e2) {
				}
				this.connection = null;
				this.stateToken -= 1504981619;
				this.stateFlag = 289086262;
			}
		}
		this.idleTicks = 0;
		this.lastTime = Clock.monotonicTimeChecked((byte) 1) * -5747406507979985789L;
	}

	/**
	 * Sync frame: opcode 6, a 3-byte value 3 and a 2-byte zero, 6 bytes in total. It is skipped
	 * while disconnected, and a write failure drops the connection.
	 */
	void sendSync(byte noSend) {
		try {
			if(this.connection == null) {
				if(noSend == 0) {
					throw new IllegalStateException();
				}
				return;
			}
			try {
				this.outBuffer.offset = 0;
				this.outBuffer.writeByte(6, -1874051139);
				this.outBuffer.writeMedium(3, (byte) 0);
				this.outBuffer.writeShort(0, 1117532620);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,548387115);
			} catch (IOException e) {
				try {
					this.connection.setMode(360016132);
				} catch (Exception e2) {
				}
				this.connection = null;
				this.stateToken -= 1504981619;
				this.stateFlag = 289086262;
			}
		} catch (RuntimeException e3) {
			throw ErrorWrapper.wrapError(e3, "aeu.as(" + ')');
		}
	}

	@Override
	public void attachNew(Object stream,boolean junk) {
		if(null != this.connection) {
			try {
				this.connection.setMode(515212703);
			} catch (Exception e) {
			}
			this.connection = null;
		}
		this.connection = (PacketStream) stream;
		this.sendSync((byte) 15);
		this.sendState(junk,2049073248);
		this.headerBuffer.offset = 0;
		this.fragmentBuffer.offset = 0;
		this.current = null;
		while(true) {
			CacheTransferRequest waiting = (CacheTransferRequest) this.readyList.poll(-1976497941);
			if(waiting == null) {
				break;
			}
			waiting.store = null;
			this.sendQueue.appendNode(waiting, (byte) 76);
		}
		while(true) {
			CacheTransferRequest waiting = (CacheTransferRequest) this.activeList.poll(-1959182849);
			if(waiting == null) {
				break;
			}
			waiting.store = null;
			this.waitQueue.appendNode(waiting, (byte) 86);
		}
		if(0 != this.xorKey) {
			try {
				this.outBuffer.offset = 0;
				this.outBuffer.writeByte(4, -994145146);
				this.outBuffer.writeByte((int)this.xorKey, 722863377);
				this.outBuffer.writeInt(0, (short) 16530);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,-756889851);
			} catch (IOException e) {
				try {
					this.connection.setMode(843519182);
				} catch (Exception e2) {
				}
				this.connection = null;
				this.stateToken -= 1504981619;
				this.stateFlag = 289086262;
			}
		}
		this.idleTicks = 0;
		this.lastTime = Clock.monotonicTimeChecked((byte) 1) * -5747406507979985789L;
	}

	@Override
	public boolean tick() {
		if(null != this.connection) {
			long now = Clock.monotonicTimeChecked((byte) 1);
			int delta = (int)(now - this.lastTime*8119236047746957867L);
			this.lastTime = now * -5747406507979985789L;
			if(delta > 200) {
				delta = 200;
			}
			this.idleTicks += delta * 1336385771;
			if(this.idleTicks * 255723459 > 30000) {
				try {
					this.connection.setMode(-355929625);
				} catch (Exception e) {
				}
				this.connection = null;
			}
		}
		if(this.connection == null) {
			if(this.getPrimaryCount(-1134117332) != 0 || this.countPendingB(1772310140) != 0) {
				return false;
			}
			return true;
		}
		CacheTransferRequest req;
		try {
			// Queued requests are sent before any reply is read, so a request queued since the
			// last call can be answered within this same step.
			for(req = (CacheTransferRequest) this.sendQueue.peekFirst(-51660250); req != null; req = (CacheTransferRequest) this.sendQueue.advance((byte) -6)) {
				this.outBuffer.offset = 0;
				this.outBuffer.writeByte(1, -571693251);
				this.outBuffer.writeLong40(req.timestamp * -3795012939375893675L);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,109659338);
				this.readyList.appendNode(req, (byte) 122);
			}
			for(req = (CacheTransferRequest) this.waitQueue.peekFirst(406661583); req != null; req = (CacheTransferRequest) this.waitQueue.advance((byte) -76)) {
				this.outBuffer.offset = 0;
				this.outBuffer.writeByte(0, -1513245796);
				this.outBuffer.writeLong40(req.timestamp * -3795012939375893675L);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,-506237604);
				this.activeList.appendNode(req, (byte) 59);
			}
			for(int i = 0; i < 100; ++i) {
				int result = this.connection.readUByte((byte) 1);
				if(result < 0) {
					throw new IOException();
				}
				if(result == 0) {
					return true;
				}
				this.idleTicks = 0;
				// With no request being filled, incoming bytes belong to a reply header. Otherwise
				// they belong to the current request's size header or data.
				if(this.current == null) {
					int toRead = 5 - this.headerBuffer.offset * -1227117707;
					if(toRead > result) {
						toRead = result;
					}
					this.connection.read(this.headerBuffer.buffer,this.headerBuffer.offset * -1227117707,toRead,1980077921);
					if(this.xorKey != 0) {
						for(int j = 0; j < toRead; ++j) {
							this.headerBuffer.buffer[-1227117707 * this.headerBuffer.offset + j] ^= this.xorKey;
						}
					}
					this.headerBuffer.offset += -367686435 * toRead;
					if(this.headerBuffer.offset * -1227117707 >= 5) {
						this.headerBuffer.offset = 0;
						int secondary = this.headerBuffer.readUnsignedByte((byte) 14);
						int dataSize = this.headerBuffer.readInt(476663875);
						boolean active;
						if(0 != (dataSize & -2147483648)) {
							active = true;
						} else {
							active = false;
						}
						boolean sync = active;
						long replyId = ((secondary)&0xffffffffL)*(1L<<32) + (dataSize & 2147483647);
						CacheTransferRequest req2;
						if(sync) {
							Iterator<?> iter = this.activeList.iterator();
							while(true) {
								if(iter.hasNext()) {
									req2 = (CacheTransferRequest)iter.next();
									if(req2.timestamp * -3795012939375893675L != replyId) {
										continue;
									}
									this.current = req2;
								}
								break;
							}
						} else {
							Iterator<?> iter = this.readyList.iterator();
							while(true) {
								if(iter.hasNext()) {
									req2 = (CacheTransferRequest)iter.next();
									if(-3795012939375893675L * req2.timestamp != replyId) {
										continue;
									}
									this.current = req2;
								}
								break;
							}
						}
						if(this.current == null) {
							throw new IOException();
						}
						this.chunkPos = 1439286901;
						this.headerBuffer.offset = 0;
						this.fragmentBuffer.offset = 0;
					}
				} else {
					PacketBuffer data = this.current.store;
					if(null == data) {
						int toRead = 5 - this.fragmentBuffer.offset * -1227117707;
						if(toRead > result) {
							toRead = result;
						}
						this.connection.read(this.fragmentBuffer.buffer,-1227117707 * this.fragmentBuffer.offset,toRead,2134299053);
						if(0 != this.xorKey) {
							for(int j = 0; j < toRead; ++j) {
								this.fragmentBuffer.buffer[-1227117707 * this.fragmentBuffer.offset + j] ^= this.xorKey;
							}
						}
						this.fragmentBuffer.offset += -367686435 * toRead;
						if(this.fragmentBuffer.offset * -1227117707 >= 5) {
							this.fragmentBuffer.offset = 0;
							int headerType = this.fragmentBuffer.readUnsignedByte((byte) 51);
							int bufferSize = this.fragmentBuffer.readInt(79078993);
							int headerExtraLength = 5;
							if(headerType != 0) {
								headerExtraLength = 9;
							}
							if(bufferSize < 0 || bufferSize > Integer.MAX_VALUE - headerExtraLength - this.current.offset) {
								throw new IOException();
							}
							this.current.store = new PacketBuffer(headerExtraLength + bufferSize + this.current.offset);
							this.current.store.writeByte(headerType, -1209693409);
							this.current.store.writeInt(bufferSize, (short) 22301);
							this.chunkPos += 1439286901;
						}
					} else {
						int desiredSize = data.buffer.length - this.current.offset;
						int maxChunkSize = 512 - this.chunkPos * -1121795759;
						if(maxChunkSize > desiredSize - data.offset * -1227117707) {
							maxChunkSize = desiredSize - -1227117707 * data.offset;
						}
						if(maxChunkSize > result) {
							maxChunkSize = result;
						}
						this.connection.read(data.buffer,data.offset * -1227117707,maxChunkSize,2134896970);
						if(0 != this.xorKey) {
							for(int j = 0; j < maxChunkSize; ++j) {
								data.buffer[j + -1227117707 * data.offset] ^= this.xorKey;
							}
						}
						data.offset += -367686435 * maxChunkSize;
						this.chunkPos += -571136079 * maxChunkSize;
						// A complete store is unlinked and marked not ready. Reaching a 512-byte
						// boundary only pauses the request until the next reply header names it
						// again.
						if(desiredSize == -1227117707 * data.offset) {
							this.current.unlinkDual((byte) 6);
							this.current.ready = false;
							this.current = null;
						} else if(-1121795759 * this.chunkPos == 512) {
							this.chunkPos = 0;
							this.current = null;
						}
					}
				}
			}
		} catch (IOException e) {
			try {
				this.connection.setMode(1820878917);
			} catch (Exception e2) {
			}
			this.connection = null;
			this.stateToken -= 1504981619;
			this.stateFlag = 289086262;
			if(this.getPrimaryCount(-141309976) != 0 || this.countPendingB(1067858194) != 0) {
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * Same as setup: it closes and clears the stream, updates stateToken and stateFlag, draws a
	 * key in 1 to 255 and stores both sizes.
	 */
	@Override
	void reset(int sizeA,int sizeB) {
		try {
			this.connection.setMode(588824041);
		} catch (Exception e) {
		}
		this.connection = null;
		this.stateToken -= 1504981619;
		this.stateFlag = 144543131;
		this.xorKey = (byte) ((int)(Math.random()*255+1));
		this.sizeA = sizeA * -1062276413;
		this.sizeB = sizeB * 1848463903;
	}

	/**
	 * Writes the opcode 2 or 3 state frame, the same bytes as sendPriority and sendState.
	 */
	@Override
	public void sendMode(boolean active) {
		if(null == this.connection) {
			return;
		}
		try {
			this.outBuffer.offset = 0;
			this.outBuffer.writeByte(active ? 2 : 3,-1738027664);
			this.outBuffer.writeLong40(0L);
			this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,2124104803);
		} catch (IOException e) {
			try {
				this.connection.setMode(-183453673);
			} catch (Exception e2) {
			}
			this.connection = null;
			this.stateToken -= 1504981619;
			this.stateFlag = 289086262;
		}
	}

	/**
	 * Also writes the opcode 2 or 3 state frame. The only difference from sendMode is the
	 * arguments passed to the calls.
	 */
	@Override
	public void sendModeAlt(boolean active) {
		if(null == this.connection) {
			return;
		}
		try {
			this.outBuffer.offset = 0;
			this.outBuffer.writeByte(active ? 2 : 3,707275323);
			this.outBuffer.writeLong40(0L);
			this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,1406755460);
		} catch (IOException e) {
			try {
				this.connection.setMode(1823766761);
			} catch (Exception e2) {
			}
			this.connection = null;
			this.stateToken -= 1504981619;
			this.stateFlag = 289086262;
		}
	}

	@Override
	public void attachFresh(Object stream,boolean active) {
		if(null != this.connection) {
			try {
				this.connection.setMode(496971728);
			} catch (Exception e) {
			}
			this.connection = null;
		}
		this.connection = (PacketStream) stream;
		this.sendSync((byte) 9);
		this.sendState(active,2022345954);
		this.headerBuffer.offset = 0;
		this.fragmentBuffer.offset = 0;
		this.current = null;
		while(true) {
			CacheTransferRequest waiting = (CacheTransferRequest) this.readyList.poll(-1739333500);
			if(waiting == null) {
				break;
			}
			waiting.store = null;
			this.sendQueue.appendNode(waiting, (byte) 91);
		}
		while(true) {
			CacheTransferRequest waiting = (CacheTransferRequest) this.activeList.poll(-2010739141);
			if(waiting == null) {
				break;
			}
			waiting.store = null;
			this.waitQueue.appendNode(waiting, (byte) 84);
		}
		if(0 != this.xorKey) {
			try {
				this.outBuffer.offset = 0;
				this.outBuffer.writeByte(4, 5265690);
				this.outBuffer.writeByte((int)this.xorKey, 82385043);
				this.outBuffer.writeInt(0, (short) 16000);
				this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,1757367333);
			} catch (IOException e) {
				try {
					this.connection.setMode(1154744495);
				} catch (Exception e2) {
				}
				this.connection = null;
				this.stateToken -= 1504981619;
				this.stateFlag = 289086262;
			}
		}
		this.idleTicks = 0;
		this.lastTime = Clock.monotonicTimeChecked((byte) 1) * -5747406507979985789L;
	}

	/**
	 * Writes the opcode 7 frame, the same bytes as sendCloseRequest.
	 */
	@Override
	public void sendCloseFlag() {
		if(null == this.connection) {
			return;
		}
		try {
			this.outBuffer.offset = 0;
			this.outBuffer.writeByte(7,749716106);
			this.outBuffer.writeLong40(0L);
			this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,1058095521);
		} catch (IOException e) {
			try {
				this.connection.setMode(1893194673);
			} catch (Exception e2) {
			}
			this.connection = null;
			this.stateToken -= 1504981619;
			this.stateFlag = 289086262;
		}
	}

	/**
	 * Writes the same 6-byte opcode 6 frame as sendSync, without the guard parameter.
	 */
	void sendHandshake() {
		if(this.connection == null) {
			return;
		}
		try {
			this.outBuffer.offset = 0;
			this.outBuffer.writeByte(6, 285347101);
			this.outBuffer.writeMedium(3, (byte) 0);
			this.outBuffer.writeShort(0, 1252957650);
			this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,2127313305);
		} catch (IOException e) {
			try {
				this.connection.setMode(226746467);
			} catch (Exception e2) {
			}
			this.connection = null;
			this.stateToken -= 1504981619;
			this.stateFlag = 289086262;
		}
	}

	/**
	 * Also writes the opcode 6 sync frame, the same bytes as sendSync and sendHandshake.
	 */
	void sendHello() {
		if(this.connection == null) {
			return;
		}
		try {
			this.outBuffer.offset = 0;
			this.outBuffer.writeByte(6, -1812510910);
			this.outBuffer.writeMedium(3, (byte) 0);
			this.outBuffer.writeShort(0, 103633762);
			this.connection.writePacket(this.outBuffer.buffer,0,this.outBuffer.buffer.length,1953122516);
		} catch (IOException e) {
			try {
				this.connection.setMode(679909383);
			} catch (Exception e2) {
			}
			this.connection = null;
			this.stateToken -= 1504981619;
			this.stateFlag = 289086262;
		}
	}

	/**
	 * Closes the stream through setMode but keeps the reference and leaves stateToken and
	 * stateFlag unchanged.
	 */
	@Override
	public void closeNow() {
		if(null != this.connection) {
			this.connection.setMode(1492202534);
		}
	}

	@Override
	public void flushNow() {
		if(this.connection != null) {
			this.connection.flush(895709387);
		}
	}

	/**
	 * Pops the top two ints from the script stack, with the base below the exponent, and pushes
	 * base raised to exponent. Math.pow is cast to int, so results saturate: 3 and 4 give 81,
	 * while 2 and 31 give 2147483647. A negative exponent truncates toward zero, so 2 and -1 give
	 * 0. A zero base always yields 0, even for exponent 0 or a negative exponent, where Math.pow
	 * would give 1 or infinity.
	 */
	static final void executePow(ScriptState state, byte junk) {
		try {
			state.intStackSize -= 998270742;
			int base = state.intStack[1861835811 * state.intStackSize];
			int exponent = state.intStack[1 + 1861835811 * state.intStackSize];
			if(base == 0) {
				if(junk != 1) {
					return;
				}
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) Math.pow((double)base, exponent);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aeu.aaj(" + ')');
		}
	}

	/**
	 * Builds a colour tag from the value in lowercase hex without padding. For example, 16711680
	 * gives "<col=ff0000>", 255 gives "<col=ff>", and a negative value prints its 32-bit two's
	 * complement, so -1 gives "<col=ffffffff>".
	 */
	public static String colourTag(int col,int noSend) {
		try {
			return "<col=" + Integer.toHexString(col) + ">";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aeu.b(" + ')');
		}
	}
	
}
