/*
 * Runs a framed request channel over an EntryActions stream and keeps two groups of keyed
 * requests, highQueue/highSent and lowQueue/lowSent, in step with what arrives on it. The methods
 * that take an Object (sendAsync, submit, submitQueued, submitBuffered, submitDeferred) swap in a
 * new stream, send the kind 6 and the kind 2 or 3 control frames, drop the payloads of requests
 * left in the sent lists and, when xorKey is set, send it in a kind 4 frame. The polling methods
 * isReady, isClosed and isConnected enforce an idle limit and write one frame per queued request.
 * They then read up to 100 slices, decoding a 5-byte response header, a 5-byte payload header and
 * then the payload in blocks of at most 512. All bytes read are XORed with xorKey when it is
 * nonzero. On an IOException most methods close the stream, set it to null and update stateC and
 * stateA, so the next connect call starts clean.
 */
package unnamed;
import java.io.IOException;
import java.util.Iterator;

/**
 * Each control frame is built in the inherited outBuffer from index 0 and written with the whole
 * length of its backing array, not just the bytes written, so every frame has the same size.
 */
public class StreamPacketQueue extends PacketQueue {
    /**
     * Current connection; null means disconnected, and almost every method checks it before
     * writing so a failed stream is not used again.
     */
    EntryActions stream;

    /**
     * Reconnect on a new stream: the old one is closed with errors ignored, then the new one gets
     * the kind 6 frame and a mode frame for flag. The partial-read state is reset so nothing from
     * the old stream is continued. Requests still in the sent lists lose their payloads, and the
     * xorKey frame and timing reset come last.
     */
    @Override
    public void sendAsync(Object object, boolean flag, int ignored) {
        // Closing first means at most one stream is held; a close failure is swallowed so the
        // switch still goes ahead.
        if (this.stream != null) {
            try {
                this.stream.close(985284562);
            } catch (Exception e) {
            }

            this.stream = null;
        }
        // The argument is cast without a check, so an Object that is not an EntryActions throws
        // ClassCastException here, after the old stream was already dropped.
        this.stream = (EntryActions) object;
        // Sent before the mode frame; either write can fail and set stream back to null, after
        // which the later writes are skipped by their own null checks.
        this.sendClosePacket((byte) -62);
        this.setMode(flag, 2068784792);
        // Clearing both header positions and currentRequest makes the next poll expect a fresh
        // 5-byte response header instead of resuming a half-read one.
        this.incomingHeader.index = 0;
        this.pendingHeader.index = 0;
        this.currentRequest = null;
        // Drains highSent by repeatedly taking its head; the loop ends only once getHead returns
        // null, so it relies on unlink removing the request from highSent. Payloads are cleared so
        // a later payload header allocates a new buffer.
        while (true) {
            QueuedRequest request = (QueuedRequest) this.highSent.getHead(-1798982074);
            if (request == null) {
                while (true) {
                    QueuedRequest pending = (QueuedRequest) this.lowSent.getHead(-2021363328);
                    if (pending == null) {
                        // Only a nonzero key is announced: a kind 4 frame carries the key byte
                        // followed by an int 0. The peer presumably uses it to XOR its replies, as
                        // the polling methods undo that XOR on every byte they read.
                        if (this.xorKey != 0) {
                            try {
                                this.outBuffer.index = 0;
                                this.outBuffer.writeByte(4, -1998758260);
                                this.outBuffer.writeByte(this.xorKey, -1171946859);
                                this.outBuffer.writeInt(0);
                                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length,
                                        1905158473);
                            } catch (IOException ioexception) {
                                // A failed write drops the stream and updates stateC and stateA
                                // like the other failure paths, but the method still goes on to
                                // reset the timer and return normally.
                                try {
                                    this.stream.close(1271407812);
                                } catch (Exception _ex) {
                                }

                                this.stream = null;
                                this.stateC -= 1504981619;
                                this.stateA = 289086262;
                            }
                        }
                        // Zeroing the idle counter and stamping lastTime with the current time
                        // gives the new stream a full idle allowance before the polling methods
                        // time it out.
                        this.bytesSent = 0;
                        this.lastTime = ActionRunner.getMonotonicTimeAlt((byte) 1) * -5747406507979985789L;
                        return;
                    }
                    // Same draining pattern for lowSent, run only after highSent is empty.
                    pending.payload = null;
                    this.lowQueue.unlink(pending, (byte) 115);
                }
            }
            request.payload = null;
            this.highQueue.unlink(request, (byte) 106);
        }
    }

    /**
     * Drops the stream and arms a new XOR key plus the stateD and stateB values, ready for the
     * next connect call to announce the key.
     */
    @Override
    void sendRaw(int valueD, int valueB, byte flags) {
        // No null check: with stream already null the call throws NullPointerException inside the
        // try, and the catch for Exception swallows it.
        try {
            this.stream.close(-340940224);
        } catch (Exception _ex) {
        }

        this.stream = null;
        this.stateC -= 1504981619;
        this.stateA = 144543131;
        // Math.random() is in [0, 1), so the product plus 1 is in [1, 256) and truncates to
        // 1..255, which is never zero. Values above 127 wrap when cast to byte: 0.5 gives 128.5,
        // then 128, then (byte) -128.
        this.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
        // Both arguments are stored through fixed multipliers; readers of stateD and stateB must
        // apply the matching factors.
        this.stateD = valueD * -1062276413;
        this.stateB = valueB * 1848463903;
    }

    /**
     * Sends a kind 2 frame when flag is true and a kind 3 frame otherwise, followed by an 8-byte
     * zero long. It builds the same frame as setMode, setActive and setPaused.
     */
    @Override
    public void setEnabled(boolean flag) {
        if (this.stream != null) {
            try {
                // Resetting the index is needed because outBuffer is shared by every frame writer;
                // without it a new frame would be appended after the previous one.
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(flag ? 2 : 3, -662309741);
                this.outBuffer.writeLong(0L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, -651629672);
            } catch (IOException ioexception) {
                try {
                    this.stream.close(-313277477);
                } catch (Exception _ex) {
                }

                this.stream = null;
                this.stateC -= 1504981619;
                this.stateA = 289086262;
            }
        }
    }

    /**
     * Sends a kind 7 frame with an 8-byte zero long, the same bytes poll and setPriority send.
     */
    @Override
    public void clearQueue() {
        if (this.stream != null) {
            try {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(7, -204982146);
                this.outBuffer.writeLong(0L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 1285693291);
            } catch (IOException ioexception) {
                try {
                    this.stream.close(432442920);
                } catch (Exception _ex) {
                }

                this.stream = null;
                this.stateC -= 1504981619;
                this.stateA = 289086262;
            }
        }
    }

    /**
     * Used by every connect method right after the kind 6 frame: kind 2 when flag is true, kind 3
     * otherwise, then eight zero bytes. The int argument is not read.
     */
    @Override
    public void setMode(boolean flag, int value) {
        if (this.stream != null) {
            try {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(flag ? 2 : 3, -2078253352);
                this.outBuffer.writeLong(0L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, -81826002);
            } catch (IOException ioexception) {
                try {
                    this.stream.close(-61450099);
                } catch (Exception _ex) {
                }

                this.stream = null;
                this.stateC -= 1504981619;
                this.stateA = 289086262;
            }
        }
    }

    /**
     * Sends the kind 7 frame with a zero long; the argument is not read.
     */
    @Override
    public void setPriority(int ignored) {
        if (this.stream != null) {
            try {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(7, -12461525);
                this.outBuffer.writeLong(0L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 1948419620);
            } catch (IOException ioexception) {
                try {
                    this.stream.close(1648371596);
                } catch (Exception _ex) {
                }

                this.stream = null;
                this.stateC -= 1504981619;
                this.stateA = 289086262;
            }
        }
    }

    /**
     * Closes the stream without catching anything and leaves the field set, so any exception from
     * close reaches the caller and the polling methods keep using the same object.
     */
    @Override
    public void setTimeout(int ignored) {
        if (this.stream != null) {
            this.stream.close(1132833833);
        }
    }

    /**
     * One poll step: it applies the idle timeout, sends request frames for everything queued, then
     * reads and decodes at most 100 slices of reply data. It returns true while connected or when
     * both request counts are zero with no stream, and false when disconnected with requests still
     * pending.
     */
    @Override
    public boolean isReady(int ignored) {
        if (this.stream != null) {
            // elapsed is the time since the previous poll or connect, measured with the same clock
            // that stamped lastTime.
            long now = ActionRunner.getMonotonicTimeAlt((byte) 1);
            int elapsed = (int) (now - 8119236047746957867L * this.lastTime);
            this.lastTime = -5747406507979985789L * now;
            // Capping each step at 200 keeps one long pause between polls from counting as more
            // than 200 toward the limit.
            if (elapsed > 200) {
                elapsed = 200;
            }
            // The idle counter only grows here and is zeroed whenever a read finds bytes
            // available. The stream is dropped once it passes 30000, e.g. after 150 polls each
            // capped at 200 with no data.
            this.bytesSent += elapsed * 1336385771;
            // This timeout path only nulls the stream; unlike the IOException paths it leaves
            // stateC and stateA unchanged.
            if (this.bytesSent * 255723459 > 30000) {
                try {
                    this.stream.close(-396451696);
                } catch (Exception _ex) {
                }

                this.stream = null;
            }
        }
        // Without a stream, true means nothing is outstanding: both the primary and low request
        // counts are zero.
        if (this.stream == null) {
            if (this.getPrimaryCount(657744721) == 0 && this.getLowCount(1080377321) == 0) {
                return true;
            }
            return false;
        }
        try {
            // Every request in highQueue is written as a kind 1 frame carrying its requestKey as a
            // long, then passed to highSent.unlink. Response headers are later matched against the
            // requests in highSent.
            for (QueuedRequest request = (QueuedRequest) this.highQueue
                    .getFirst(-447028467); request != null; request = (QueuedRequest) this.highQueue
                    .getNext((byte) 6)) {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(1, 554101252);
                // The stored requestKey is multiplied by a constant to get the key value, and the
                // lookups below compare against the same product, so both sides must use one
                // factor.
                this.outBuffer.writeLong(request.requestKey * -3795012939375893675L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 989827894);
                this.highSent.unlink(request, (byte) 117);
            }
            // Same for lowQueue, with kind 0 frames and lowSent.
            for (QueuedRequest request = (QueuedRequest) this.lowQueue
                    .getFirst(604803222); request != null; request = (QueuedRequest) this.lowQueue
                    .getNext((byte) -71)) {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(0, 757271893);
                this.outBuffer.writeLong(request.requestKey * -3795012939375893675L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 1603091258);
                this.lowSent.unlink(request, (byte) 105);
            }
            // Bounds the work done per call to 100 slices, so a busy stream cannot keep one poll
            // running indefinitely.
            for (int attempt = 0; attempt < 100; attempt++) {
                // The result is used as the count of bytes readable now: negative means end of
                // stream and is turned into an IOException, zero ends this poll.
                int available = this.stream.readByte((byte) 1);
                if (available < 0) {
                    throw new IOException();
                }
                if (available == 0) {
                    break;
                }
                // Any incoming data counts as activity and restarts the idle timeout.
                this.bytesSent = 0;
                // With no current request, the bytes belong to a 5-byte response header, which may
                // arrive over several polls; its position in incomingHeader is kept between calls.
                if (this.currentRequest == null) {
                    // Reads only what is missing from the 5 bytes and never more than is
                    // available. For example, with 3 header bytes already held and 10 available, 2
                    // are read.
                    int headerCount = 5 - this.incomingHeader.index * -1227117707;
                    if (headerCount > available) {
                        headerCount = available;
                    }
                    this.stream.readBytes(this.incomingHeader.buffer, this.incomingHeader.index * -1227117707,
                            headerCount, 1747638054);
                    // Decoding is applied only to the bytes just read, at their position in the
                    // buffer, so bytes from earlier polls are not XORed twice.
                    if (this.xorKey != 0) {
                        for (int j = 0; j < headerCount; j++) {
                            this.incomingHeader.buffer[this.incomingHeader.index * -1227117707 + j] ^= this.xorKey;
                        }
                    }
                    this.incomingHeader.index += -367686435 * headerCount;
                    if (this.incomingHeader.index * -1227117707 >= 5) {
                        // header: one kind byte, then the key with a flag in its top bit
                        this.incomingHeader.index = 0;
                        // The full key joins the kind above the 31-bit value. For example, kind 2
                        // with an int of 0x80000005 sets the low flag, keyValue is 5 and key is 5
                        // + (2 << 32) = 8589934597.
                        int kind = this.incomingHeader.readUnsignedByte((byte) 115);
                        int keyAndFlag = this.incomingHeader.readInt(-512302346);
                        boolean fromLowQueue = (keyAndFlag & 0x80000000) != 0;
                        int keyValue = keyAndFlag & 0x7fffffff;
                        long key = keyValue + ((long) kind << 32);
                        // Looks up the matching request in lowSent or highSent, depending on the
                        // top bit. The labeled block lets the low-list scan exit without a match,
                        // leaving currentRequest null.
                        l2: {
                            if (fromLowQueue) {
                                Iterator iterator = this.lowSent.iterator();
                                QueuedRequest request;
                                do {
                                    if (!iterator.hasNext()) {
                                        break l2;
                                    }
                                    request = (QueuedRequest) iterator.next();
                                } while (request.requestKey * -3795012939375893675L != key);
                                this.currentRequest = request;
                            } else {
                                Iterator iterator = this.highSent.iterator();
                                while (iterator.hasNext()) {
                                    QueuedRequest request = (QueuedRequest) iterator.next();
                                    if (-3795012939375893675L * request.requestKey == key) {
                                        this.currentRequest = request;
                                        break;
                                    }
                                }
                            }
                        }
                        // A header that names no sent request is treated as a stream error, which
                        // drops the connection.
                        if (this.currentRequest == null) {
                            throw new IOException();
                        }
                        // Starts a fresh block count for this response and clears both header
                        // positions so the payload header is read from byte 0.
                        this.writeCount = 1439286901;
                        this.incomingHeader.index = 0;
                        this.pendingHeader.index = 0;
                    }
                } else {
                    // Once a request is selected, a null payload means its 5-byte payload header
                    // is still being read; otherwise the bytes are payload data.
                    PacketBuffer payload = this.currentRequest.payload;
                    if (payload == null) {
                        int headerCount = 5 - this.pendingHeader.index * -1227117707;
                        if (headerCount > available) {
                            headerCount = available;
                        }
                        this.stream.readBytes(this.pendingHeader.buffer, -1227117707 * this.pendingHeader.index,
                                headerCount, 2116636269);
                        if (this.xorKey != 0) {
                            for (int j = 0; j < headerCount; j++) {
                                this.pendingHeader.buffer[-1227117707 * this.pendingHeader.index + j] ^= this.xorKey;
                            }
                        }
                        this.pendingHeader.index += -367686435 * headerCount;
                        if (this.pendingHeader.index * -1227117707 >= 5) {
                            this.pendingHeader.index = 0;
                            int kind = this.pendingHeader.readUnsignedByte((byte) 14);
                            // The payload header gives a kind byte and a signed length. A nonzero
                            // kind adds 4 to the header size the buffer keeps, making it 9 instead
                            // of 5.
                            int length = this.pendingHeader.readInt(-834878892);
                            int headerLen = 5;
                            if (kind != 0) {
                                headerLen = 9;
                            }
                            // Rejects negative lengths and lengths whose total buffer size would
                            // overflow int. For example, with headerLen 9 and trailerSize 0, any
                            // length above 2147483638 is refused.
                            if (length < 0 || length > Integer.MAX_VALUE - headerLen - this.currentRequest.trailerSize) {
                                throw new IOException();
                            }
                            // Sized as header plus length plus trailer. For kind 0, length 100 and
                            // trailerSize 2 this gives 107, and the kind and length are written
                            // back at its start.
                            payload = this.currentRequest.payload = new PacketBuffer(
                                    headerLen + length + this.currentRequest.trailerSize);
                            payload.writeByte(kind, -3677754);
                            payload.writeInt(length);
                            this.writeCount += 1439286901;
                        }
                    } else {
                        // Payload bytes fill the buffer up to payloadEnd; the last trailerSize
                        // bytes are not read from the stream.
                        int payloadEnd = payload.buffer.length - this.currentRequest.trailerSize;
                        // A slice is limited by three things: what is left of the current 512
                        // block, what is left before payloadEnd, and what is available now.
                        int chunk = 512 - this.writeCount * -1121795759;
                        if (chunk > payloadEnd - payload.offset * -1227117707) {
                            chunk = payloadEnd - -1227117707 * payload.offset;
                        }
                        if (chunk > available) {
                            chunk = available;
                        }
                        this.stream.readBytes(payload.buffer, payload.offset * -1227117707, chunk, 1832452975);
                        if (this.xorKey != 0) {
                            for (int j = 0; j < chunk; j++) {
                                payload.buffer[j + -1227117707 * payload.offset] ^= this.xorKey;
                            }
                        }
                        payload.offset += -367686435 * chunk;
                        this.writeCount += -571136079 * chunk;
                        // Reaching payloadEnd completes the request. Clearing ready and
                        // currentRequest makes the next bytes parse as a new response header.
                        if (payloadEnd == -1227117707 * payload.offset) {
                            this.currentRequest.complete((byte) -44);
                            this.currentRequest.ready = false;
                            this.currentRequest = null;
                        } else if (-1121795759 * this.writeCount == 512) {
                            this.writeCount = 0;
                            this.currentRequest = null;
                        }
                    }
                }
            }
        } catch (IOException ioexception) {
            // Any decode or I/O error drops the stream and updates stateC and stateA. The return
            // value then follows the same rule as the no-stream case.
            try {
                this.stream.close(1844515211);
            } catch (Exception _ex) {
            }

            this.stream = null;
            this.stateC -= 1504981619;
            this.stateA = 289086262;
            if (this.getPrimaryCount(-261907947) == 0 && this.getLowCount(1627094601) == 0) {
                return true;
            }
            return false;
        }
        // Reached after sending and reading without error, including when the loop stopped because
        // no bytes were available.
        boolean bool = true;
        return bool;
    }

    /**
     * Despite its name this only flushes the stream, the same as flush(); the stream stays open
     * and set.
     */
    @Override
    public void close(byte ignored) {
        if (this.stream != null) {
            this.stream.flush(895709387);
        }
    }

    /**
     * Same poll step as isReady: idle timeout, request frames for both queues, then up to 100
     * decoded slices, with the same return rule.
     */
    @Override
    public boolean isClosed() {
        if (this.stream != null) {
            long now = ActionRunner.getMonotonicTimeAlt((byte) 1);
            int elapsed = (int) (now - 8119236047746957867L * this.lastTime);
            this.lastTime = -5747406507979985789L * now;
            if (elapsed > 200) {
                elapsed = 200;
            }
            this.bytesSent += elapsed * 1336385771;
            // The timeout here also drops the stream without touching stateC or stateA.
            if (this.bytesSent * 255723459 > 30000) {
                try {
                    this.stream.close(279619223);
                } catch (Exception _ex) {
                }

                this.stream = null;
            }
        }
        if (this.stream == null) {
            if (this.getPrimaryCount(1335934244) == 0 && this.getLowCount(818574089) == 0) {
                return true;
            }
            return false;
        }
        try {
            for (QueuedRequest request = (QueuedRequest) this.highQueue
                    .getFirst(2110958279); request != null; request = (QueuedRequest) this.highQueue
                    .getNext((byte) -59)) {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(1, -1791137947);
                this.outBuffer.writeLong(request.requestKey * -3795012939375893675L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 1951318183);
                this.highSent.unlink(request, (byte) 12);
            }
            for (QueuedRequest request = (QueuedRequest) this.lowQueue
                    .getFirst(1432368635); request != null; request = (QueuedRequest) this.lowQueue
                    .getNext((byte) 11)) {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(0, -497235283);
                this.outBuffer.writeLong(request.requestKey * -3795012939375893675L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 221975567);
                this.lowSent.unlink(request, (byte) 90);
            }
            for (int attempt = 0; attempt < 100; attempt++) {
                int available = this.stream.readByte((byte) 1);
                if (available < 0) {
                    throw new IOException();
                }
                if (available == 0) {
                    break;
                }
                this.bytesSent = 0;
                // Response header parsing, matching the key against lowSent or highSent by the top
                // bit; see the header comment in isReady.
                if (this.currentRequest == null) {
                    int headerCount = 5 - this.incomingHeader.index * -1227117707;
                    if (headerCount > available) {
                        headerCount = available;
                    }
                    this.stream.readBytes(this.incomingHeader.buffer, this.incomingHeader.index * -1227117707,
                            headerCount, 1798231330);
                    if (this.xorKey != 0) {
                        for (int j = 0; j < headerCount; j++) {
                            this.incomingHeader.buffer[this.incomingHeader.index * -1227117707 + j] ^= this.xorKey;
                        }
                    }
                    this.incomingHeader.index += -367686435 * headerCount;
                    if (this.incomingHeader.index * -1227117707 >= 5) {
                        this.incomingHeader.index = 0;
                        int kind = this.incomingHeader.readUnsignedByte((byte) 107);
                        int keyAndFlag = this.incomingHeader.readInt(-257253904);
                        boolean fromLowQueue = (keyAndFlag & 0x80000000) != 0;
                        int keyValue = keyAndFlag & 0x7fffffff;
                        long key = keyValue + ((long) kind << 32);
                        l2: {
                            if (fromLowQueue) {
                                Iterator iterator = this.lowSent.iterator();
                                QueuedRequest request;
                                do {
                                    if (!iterator.hasNext()) {
                                        break l2;
                                    }
                                    request = (QueuedRequest) iterator.next();
                                } while (request.requestKey * -3795012939375893675L != key);
                                this.currentRequest = request;
                            } else {
                                Iterator iterator = this.highSent.iterator();
                                while (iterator.hasNext()) {
                                    QueuedRequest request = (QueuedRequest) iterator.next();
                                    if (-3795012939375893675L * request.requestKey == key) {
                                        this.currentRequest = request;
                                        break;
                                    }
                                }
                            }
                        }
                        if (this.currentRequest == null) {
                            throw new IOException();
                        }
                        this.writeCount = 1439286901;
                        this.incomingHeader.index = 0;
                        this.pendingHeader.index = 0;
                    }
                } else {
                    PacketBuffer payload = this.currentRequest.payload;
                    if (payload == null) {
                        int headerCount = 5 - this.pendingHeader.index * -1227117707;
                        if (headerCount > available) {
                            headerCount = available;
                        }
                        this.stream.readBytes(this.pendingHeader.buffer, -1227117707 * this.pendingHeader.index,
                                headerCount, 2099172818);
                        if (this.xorKey != 0) {
                            for (int j = 0; j < headerCount; j++) {
                                this.pendingHeader.buffer[-1227117707 * this.pendingHeader.index + j] ^= this.xorKey;
                            }
                        }
                        this.pendingHeader.index += -367686435 * headerCount;
                        if (this.pendingHeader.index * -1227117707 >= 5) {
                            this.pendingHeader.index = 0;
                            int kind = this.pendingHeader.readUnsignedByte((byte) 11);
                            int length = this.pendingHeader.readInt(936169996);
                            int headerLen = 5;
                            if (kind != 0) {
                                headerLen = 9;
                            }
                            // Same overflow guard on the payload length before the buffer is
                            // allocated.
                            if (length < 0 || length > Integer.MAX_VALUE - headerLen - this.currentRequest.trailerSize) {
                                throw new IOException();
                            }
                            payload = this.currentRequest.payload = new PacketBuffer(
                                    headerLen + length + this.currentRequest.trailerSize);
                            payload.writeByte(kind, -1769384522);
                            payload.writeInt(length);
                            this.writeCount += 1439286901;
                        }
                    } else {
                        int payloadEnd = payload.buffer.length - this.currentRequest.trailerSize;
                        int chunk = 512 - this.writeCount * -1121795759;
                        if (chunk > payloadEnd - payload.offset * -1227117707) {
                            chunk = payloadEnd - -1227117707 * payload.offset;
                        }
                        if (chunk > available) {
                            chunk = available;
                        }
                        this.stream.readBytes(payload.buffer, payload.offset * -1227117707, chunk, 2087489207);
                        if (this.xorKey != 0) {
                            for (int j = 0; j < chunk; j++) {
                                payload.buffer[j + -1227117707 * payload.offset] ^= this.xorKey;
                            }
                        }
                        payload.offset += -367686435 * chunk;
                        this.writeCount += -571136079 * chunk;
                        // Completion and the 512 block boundary are handled as in isReady, and the
                        // request is picked up again by the next header.
                        if (payloadEnd == -1227117707 * payload.offset) {
                            this.currentRequest.complete((byte) 28);
                            this.currentRequest.ready = false;
                            this.currentRequest = null;
                        } else if (-1121795759 * this.writeCount == 512) {
                            this.writeCount = 0;
                            this.currentRequest = null;
                        }
                    }
                }
            }
        } catch (IOException ioexception) {
            try {
                this.stream.close(553504810);
            } catch (Exception _ex) {
            }

            this.stream = null;
            this.stateC -= 1504981619;
            this.stateA = 289086262;
            if (this.getPrimaryCount(1455224051) == 0 && this.getLowCount(1820580065) == 0) {
                return true;
            }
            return false;
        }
        boolean bool = true;
        return bool;
    }

    /**
     * Same connect sequence as sendAsync: it replaces the stream, sends the kind 6 and mode
     * frames, resets read state, drains both sent lists and announces a nonzero xorKey.
     */
    @Override
    public void submitQueued(Object object, boolean flag) {
        if (this.stream != null) {
            try {
                this.stream.close(769791911);
            } catch (Exception e) {
            }

            this.stream = null;
        }
        this.stream = (EntryActions) object;
        this.sendClosePacket((byte) 16);
        this.setMode(flag, 2094418511);
        this.incomingHeader.index = 0;
        this.pendingHeader.index = 0;
        this.currentRequest = null;
        while (true) {
            QueuedRequest request = (QueuedRequest) this.highSent.getHead(-1871986574);
            if (request == null) {
                while (true) {
                    QueuedRequest pending = (QueuedRequest) this.lowSent.getHead(-1934135669);
                    if (pending == null) {
                        // The key frame is only sent when a key was armed, for example by sendRaw
                        // or adjustTiming.
                        if (this.xorKey != 0) {
                            try {
                                this.outBuffer.index = 0;
                                this.outBuffer.writeByte(4, 976644820);
                                this.outBuffer.writeByte(this.xorKey, -1974277734);
                                this.outBuffer.writeInt(0);
                                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length,
                                        71065653);
                            } catch (IOException ioexception) {
                                try {
                                    this.stream.close(2133492137);
                                } catch (Exception _ex) {
                                }

                                this.stream = null;
                                this.stateC -= 1504981619;
                                this.stateA = 289086262;
                            }
                        }
                        this.bytesSent = 0;
                        this.lastTime = ActionRunner.getMonotonicTimeAlt((byte) 1) * -5747406507979985789L;
                        return;
                    }
                    pending.payload = null;
                    this.lowQueue.unlink(pending, (byte) 11);
                }
            }
            request.payload = null;
            this.highQueue.unlink(request, (byte) 82);
        }
    }

    /**
     * Same connect sequence as sendAsync and submit, with the same order of frames and resets.
     */
    @Override
    public void submitBuffered(Object object, boolean flag) {
        if (this.stream != null) {
            try {
                this.stream.close(1995725676);
            } catch (Exception e) {
            }

            this.stream = null;
        }
        this.stream = (EntryActions) object;
        this.sendClosePacket((byte) -112);
        this.setMode(flag, 1966613003);
        this.incomingHeader.index = 0;
        this.pendingHeader.index = 0;
        this.currentRequest = null;
        while (true) {
            QueuedRequest request = (QueuedRequest) this.highSent.getHead(-1858598198);
            if (request == null) {
                while (true) {
                    QueuedRequest pending = (QueuedRequest) this.lowSent.getHead(-1945979079);
                    if (pending == null) {
                        if (this.xorKey != 0) {
                            try {
                                this.outBuffer.index = 0;
                                this.outBuffer.writeByte(4, -505187493);
                                this.outBuffer.writeByte(this.xorKey, -989825027);
                                this.outBuffer.writeInt(0);
                                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length,
                                        1293539449);
                            } catch (IOException ioexception) {
                                try {
                                    this.stream.close(1926102028);
                                } catch (Exception _ex) {
                                }

                                this.stream = null;
                                this.stateC -= 1504981619;
                                this.stateA = 289086262;
                            }
                        }
                        this.bytesSent = 0;
                        this.lastTime = ActionRunner.getMonotonicTimeAlt((byte) 1) * -5747406507979985789L;
                        return;
                    }
                    pending.payload = null;
                    this.lowQueue.unlink(pending, (byte) 14);
                }
            }
            request.payload = null;
            this.highQueue.unlink(request, (byte) 114);
        }
    }

    /**
     * Sends a kind 6 frame followed by a 3-byte value of 3 and a short 0. Every connect method
     * sends it before its mode frame, and sendDisconnect and sendCloseNotice build the same bytes.
     */
    void sendClosePacket(byte ignored) {
        if (this.stream != null) {
            try {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(6, -1874051139);
                this.outBuffer.writeTriByte(3, (byte) 0);
                this.outBuffer.writeShort(0, 1117532620);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 548387115);
            } catch (IOException ioexception) {
                try {
                    this.stream.close(360016132);
                } catch (Exception _ex) {
                }

                this.stream = null;
                this.stateC -= 1504981619;
                this.stateA = 289086262;
            }
        }
    }

    /**
     * Same connect sequence as sendAsync; whatever stream was held before is closed with errors
     * ignored.
     */
    @Override
    public void submitDeferred(Object object, boolean flag) {
        if (this.stream != null) {
            try {
                this.stream.close(515212703);
            } catch (Exception e) {
            }

            this.stream = null;
        }
        this.stream = (EntryActions) object;
        this.sendClosePacket((byte) 15);
        this.setMode(flag, 2049073248);
        this.incomingHeader.index = 0;
        this.pendingHeader.index = 0;
        this.currentRequest = null;
        while (true) {
            QueuedRequest request = (QueuedRequest) this.highSent.getHead(-1976497941);
            if (request == null) {
                while (true) {
                    QueuedRequest pending = (QueuedRequest) this.lowSent.getHead(-1959182849);
                    if (pending == null) {
                        if (this.xorKey != 0) {
                            try {
                                this.outBuffer.index = 0;
                                this.outBuffer.writeByte(4, -994145146);
                                this.outBuffer.writeByte(this.xorKey, 722863377);
                                this.outBuffer.writeInt(0);
                                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length,
                                        -756889851);
                            } catch (IOException ioexception) {
                                try {
                                    this.stream.close(843519182);
                                } catch (Exception _ex) {
                                }

                                this.stream = null;
                                this.stateC -= 1504981619;
                                this.stateA = 289086262;
                            }
                        }
                        this.bytesSent = 0;
                        this.lastTime = ActionRunner.getMonotonicTimeAlt((byte) 1) * -5747406507979985789L;
                        return;
                    }
                    pending.payload = null;
                    this.lowQueue.unlink(pending, (byte) 86);
                }
            }
            request.payload = null;
            this.highQueue.unlink(request, (byte) 76);
        }
    }

    /**
     * Same poll step as isReady and isClosed, with identical timing, sending, decoding and return
     * rules.
     */
    @Override
    public boolean isConnected() {
        if (this.stream != null) {
            long now = ActionRunner.getMonotonicTimeAlt((byte) 1);
            int elapsed = (int) (now - 8119236047746957867L * this.lastTime);
            this.lastTime = -5747406507979985789L * now;
            if (elapsed > 200) {
                elapsed = 200;
            }
            this.bytesSent += elapsed * 1336385771;
            // More than 30000 accumulated idle units drops the stream quietly, without the stateC
            // and stateA update.
            if (this.bytesSent * 255723459 > 30000) {
                try {
                    this.stream.close(-355929625);
                } catch (Exception _ex) {
                }

                this.stream = null;
            }
        }
        if (this.stream == null) {
            if (this.getPrimaryCount(-1134117332) == 0 && this.getLowCount(1772310140) == 0) {
                return true;
            }
            return false;
        }
        try {
            for (QueuedRequest request = (QueuedRequest) this.highQueue
                    .getFirst(-51660250); request != null; request = (QueuedRequest) this.highQueue
                    .getNext((byte) -6)) {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(1, -571693251);
                this.outBuffer.writeLong(request.requestKey * -3795012939375893675L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 109659338);
                this.highSent.unlink(request, (byte) 122);
            }
            for (QueuedRequest request = (QueuedRequest) this.lowQueue
                    .getFirst(406661583); request != null; request = (QueuedRequest) this.lowQueue
                    .getNext((byte) -76)) {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(0, -1513245796);
                this.outBuffer.writeLong(request.requestKey * -3795012939375893675L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, -506237604);
                this.lowSent.unlink(request, (byte) 59);
            }
            for (int attempt = 0; attempt < 100; attempt++) {
                int available = this.stream.readByte((byte) 1);
                if (available < 0) {
                    throw new IOException();
                }
                if (available == 0) {
                    break;
                }
                this.bytesSent = 0;
                if (this.currentRequest == null) {
                    int headerCount = 5 - this.incomingHeader.index * -1227117707;
                    if (headerCount > available) {
                        headerCount = available;
                    }
                    this.stream.readBytes(this.incomingHeader.buffer, this.incomingHeader.index * -1227117707,
                            headerCount, 1980077921);
                    if (this.xorKey != 0) {
                        for (int j = 0; j < headerCount; j++) {
                            this.incomingHeader.buffer[this.incomingHeader.index * -1227117707 + j] ^= this.xorKey;
                        }
                    }
                    this.incomingHeader.index += -367686435 * headerCount;
                    if (this.incomingHeader.index * -1227117707 >= 5) {
                        this.incomingHeader.index = 0;
                        int kind = this.incomingHeader.readUnsignedByte((byte) 14);
                        int keyAndFlag = this.incomingHeader.readInt(476663875);
                        boolean fromLowQueue = (keyAndFlag & 0x80000000) != 0;
                        int keyValue = keyAndFlag & 0x7fffffff;
                        // key combines the 31-bit value with the kind shifted into the upper 32
                        // bits, and the sign bit of the int only chooses the list.
                        long key = keyValue + ((long) kind << 32);
                        l2: {
                            if (fromLowQueue) {
                                Iterator iterator = this.lowSent.iterator();
                                QueuedRequest request;
                                do {
                                    if (!iterator.hasNext()) {
                                        break l2;
                                    }
                                    request = (QueuedRequest) iterator.next();
                                } while (request.requestKey * -3795012939375893675L != key);
                                this.currentRequest = request;
                            } else {
                                Iterator iterator = this.highSent.iterator();
                                while (iterator.hasNext()) {
                                    QueuedRequest request = (QueuedRequest) iterator.next();
                                    if (-3795012939375893675L * request.requestKey == key) {
                                        this.currentRequest = request;
                                        break;
                                    }
                                }
                            }
                        }
                        if (this.currentRequest == null) {
                            throw new IOException();
                        }
                        this.writeCount = 1439286901;
                        this.incomingHeader.index = 0;
                        this.pendingHeader.index = 0;
                    }
                } else {
                    PacketBuffer payload = this.currentRequest.payload;
                    if (payload == null) {
                        int headerCount = 5 - this.pendingHeader.index * -1227117707;
                        if (headerCount > available) {
                            headerCount = available;
                        }
                        this.stream.readBytes(this.pendingHeader.buffer, -1227117707 * this.pendingHeader.index,
                                headerCount, 2134299053);
                        if (this.xorKey != 0) {
                            for (int j = 0; j < headerCount; j++) {
                                this.pendingHeader.buffer[-1227117707 * this.pendingHeader.index + j] ^= this.xorKey;
                            }
                        }
                        this.pendingHeader.index += -367686435 * headerCount;
                        if (this.pendingHeader.index * -1227117707 >= 5) {
                            this.pendingHeader.index = 0;
                            int kind = this.pendingHeader.readUnsignedByte((byte) 51);
                            int length = this.pendingHeader.readInt(79078993);
                            int headerLen = 5;
                            if (kind != 0) {
                                headerLen = 9;
                            }
                            // Refuses lengths that are negative or would overflow the buffer size
                            // with the header and trailer added.
                            if (length < 0 || length > Integer.MAX_VALUE - headerLen - this.currentRequest.trailerSize) {
                                throw new IOException();
                            }
                            payload = this.currentRequest.payload = new PacketBuffer(
                                    headerLen + length + this.currentRequest.trailerSize);
                            payload.writeByte(kind, -1209693409);
                            payload.writeInt(length);
                            this.writeCount += 1439286901;
                        }
                    } else {
                        int payloadEnd = payload.buffer.length - this.currentRequest.trailerSize;
                        int chunk = 512 - this.writeCount * -1121795759;
                        if (chunk > payloadEnd - payload.offset * -1227117707) {
                            chunk = payloadEnd - -1227117707 * payload.offset;
                        }
                        if (chunk > available) {
                            chunk = available;
                        }
                        this.stream.readBytes(payload.buffer, payload.offset * -1227117707, chunk, 2134896970);
                        if (this.xorKey != 0) {
                            for (int j = 0; j < chunk; j++) {
                                payload.buffer[j + -1227117707 * payload.offset] ^= this.xorKey;
                            }
                        }
                        payload.offset += -367686435 * chunk;
                        this.writeCount += -571136079 * chunk;
                        // A finished payload clears currentRequest, as does a full 512 block; only
                        // the finished case calls complete.
                        if (payloadEnd == -1227117707 * payload.offset) {
                            this.currentRequest.complete((byte) 6);
                            this.currentRequest.ready = false;
                            this.currentRequest = null;
                        } else if (-1121795759 * this.writeCount == 512) {
                            this.writeCount = 0;
                            this.currentRequest = null;
                        }
                    }
                }
            }
        } catch (IOException ioexception) {
            try {
                this.stream.close(1820878917);
            } catch (Exception _ex) {
            }

            this.stream = null;
            this.stateC -= 1504981619;
            this.stateA = 289086262;
            if (this.getPrimaryCount(-141309976) == 0 && this.getLowCount(1067858194) == 0) {
                return true;
            }
            return false;
        }
        boolean bool = true;
        return bool;
    }

    /**
     * Same reset as sendRaw: it quietly closes any stream, picks a new nonzero XOR key in 1..255
     * and stores the two arguments as stateD and stateB.
     */
    @Override
    void adjustTiming(int valueA, int valueB) {
        try {
            this.stream.close(588824041);
        } catch (Exception _ex) {
        }

        this.stream = null;
        this.stateC -= 1504981619;
        this.stateA = 144543131;
        this.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
        this.stateD = valueA * -1062276413;
        this.stateB = valueB * 1848463903;
    }

    /**
     * Sends the kind 2 or 3 mode frame with eight zero bytes, the same frame as setMode.
     */
    @Override
    public void setActive(boolean flag) {
        if (this.stream != null) {
            try {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(flag ? 2 : 3, -1738027664);
                this.outBuffer.writeLong(0L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 2124104803);
            } catch (IOException ioexception) {
                try {
                    this.stream.close(-183453673);
                } catch (Exception _ex) {
                }

                this.stream = null;
                this.stateC -= 1504981619;
                this.stateA = 289086262;
            }
        }
    }

    /**
     * Sends the kind 2 or 3 mode frame with eight zero bytes; a write failure drops the stream.
     */
    @Override
    public void setPaused(boolean flag) {
        if (this.stream != null) {
            try {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(flag ? 2 : 3, 707275323);
                this.outBuffer.writeLong(0L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 1406755460);
            } catch (IOException ioexception) {
                try {
                    this.stream.close(1823766761);
                } catch (Exception _ex) {
                }

                this.stream = null;
                this.stateC -= 1504981619;
                this.stateA = 289086262;
            }
        }
    }

    /**
     * Same connect sequence as sendAsync: a new stream, the kind 6 and mode frames, cleared read
     * state, drained sent lists and an optional key frame.
     */
    @Override
    public void submit(Object object, boolean flag) {
        if (this.stream != null) {
            try {
                this.stream.close(496971728);
            } catch (Exception e) {
            }

            this.stream = null;
        }
        this.stream = (EntryActions) object;
        this.sendClosePacket((byte) 9);
        this.setMode(flag, 2022345954);
        this.incomingHeader.index = 0;
        this.pendingHeader.index = 0;
        this.currentRequest = null;
        while (true) {
            QueuedRequest request = (QueuedRequest) this.highSent.getHead(-1739333500);
            if (request == null) {
                while (true) {
                    QueuedRequest pending = (QueuedRequest) this.lowSent.getHead(-2010739141);
                    if (pending == null) {
                        if (this.xorKey != 0) {
                            try {
                                this.outBuffer.index = 0;
                                this.outBuffer.writeByte(4, 5265690);
                                this.outBuffer.writeByte(this.xorKey, 82385043);
                                this.outBuffer.writeInt(0);
                                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length,
                                        1757367333);
                            } catch (IOException ioexception) {
                                try {
                                    this.stream.close(1154744495);
                                } catch (Exception _ex) {
                                }

                                this.stream = null;
                                this.stateC -= 1504981619;
                                this.stateA = 289086262;
                            }
                        }
                        this.bytesSent = 0;
                        this.lastTime = ActionRunner.getMonotonicTimeAlt((byte) 1) * -5747406507979985789L;
                        return;
                    }
                    pending.payload = null;
                    this.lowQueue.unlink(pending, (byte) 84);
                }
            }
            request.payload = null;
            this.highQueue.unlink(request, (byte) 91);
        }
    }

    /**
     * Sends the kind 7 frame with an 8-byte zero long, the same as clearQueue and setPriority.
     */
    @Override
    public void poll() {
        if (this.stream != null) {
            try {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(7, 749716106);
                this.outBuffer.writeLong(0L);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 1058095521);
            } catch (IOException ioexception) {
                try {
                    this.stream.close(1893194673);
                } catch (Exception _ex) {
                }

                this.stream = null;
                this.stateC -= 1504981619;
                this.stateA = 289086262;
            }
        }
    }

    /**
     * Sends the same kind 6 frame as sendClosePacket.
     */
    void sendDisconnect() {
        if (this.stream != null) {
            try {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(6, 285347101);
                this.outBuffer.writeTriByte(3, (byte) 0);
                this.outBuffer.writeShort(0, 1252957650);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 2127313305);
            } catch (IOException ioexception) {
                try {
                    this.stream.close(226746467);
                } catch (Exception _ex) {
                }

                this.stream = null;
                this.stateC -= 1504981619;
                this.stateA = 289086262;
            }
        }
    }

    /**
     * Sends the same kind 6 frame as sendClosePacket; a failed write drops the stream.
     */
    void sendCloseNotice() {
        if (this.stream != null) {
            try {
                this.outBuffer.index = 0;
                this.outBuffer.writeByte(6, -1812510910);
                this.outBuffer.writeTriByte(3, (byte) 0);
                this.outBuffer.writeShort(0, 103633762);
                this.stream.writeFrame(this.outBuffer.buffer, 0, this.outBuffer.buffer.length, 1953122516);
            } catch (IOException ioexception) {
                try {
                    this.stream.close(679909383);
                } catch (Exception _ex) {
                }

                this.stream = null;
                this.stateC -= 1504981619;
                this.stateA = 289086262;
            }
        }
    }

    /**
     * Closes the stream without catching errors and leaves the field set, the same as setTimeout.
     */
    @Override
    public void shutdown() {
        if (this.stream != null) {
            this.stream.close(1492202534);
        }
    }

    /**
     * Flushes buffered output if a stream is held and does nothing otherwise.
     */
    @Override
    public void flush() {
        if (this.stream != null) {
            this.stream.flush(895709387);
        }
    }

    /**
     * Script operation that pops two ints, base and exponent, and pushes base raised to exponent.
     */
    static final void executePow(ScriptState scriptState, byte mode) {
        // The pop step is twice the push step used below, so two slots are popped; base is the
        // lower slot and exponent the one above it.
        scriptState.intStackPointer -= 998270742;
        int base = scriptState.intStack[1861835811 * scriptState.intStackPointer];
        int exponent = scriptState.intStack[1 + 1861835811 * scriptState.intStackPointer];
        // A zero base skips Math.pow, so pow(0, negative) is never computed as infinity. It pushes
        // 0 only when mode is 1 and pushes nothing otherwise, leaving the stack one entry shorter.
        if (base == 0) {
            if (mode == 1) {
                scriptState.intStack[(scriptState.intStackPointer += 499135371) * 1861835811 - 1] = 0;
            }
        } else {
            // The cast from double truncates and saturates. For example, 3 and 4 push 81, 2 and -1
            // push 0 from 0.5, and 2 and 31 push 2147483647 instead of 2147483648.
            scriptState.intStack[(scriptState.intStackPointer += 499135371) * 1861835811 - 1] = (int) Math.pow(base,
                    exponent);
        }
    }

    /**
     * Builds a color markup tag from the unpadded lowercase hex of color. For example, 0xff0000
     * gives "<col=ff0000>" and 255 gives "<col=ff>", while a negative int gives 8 hex digits.
     */
    public static String colorTag(int color, int ignored) {
        return "<col=" + Integer.toHexString(color) + ">";
    }
}
