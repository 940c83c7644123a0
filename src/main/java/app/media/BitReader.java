/*
 * Reads bits, bytes and Exp-Golomb codes from a byte array, and the mode decides what each
 * position field means. In mode 0, byteCount is the byte position, bitOffset is the bit within it
 * counted from the most significant bit, and bitLimit is the byte limit. In modes 1 to 3,
 * bitOffset is the byte position, bitLimit is the bit and byteCount is the limit. Mode 1 reads the
 * most significant bit first and steps over emulation prevention bytes, while modes 2 and 3 read
 * the least significant bit first. Reads and skips finish with checkBounds, which throws
 * IllegalStateException once the position passes the limit.
 */
package app.media;

import androidx.media3.common.util.Assertions;

public final class BitReader {
   /**
    * Set to 0 to 3 by the constructors. readBit, readBits, skipBits, advanceBit, getBitPosition
    * and checkBounds branch on it.
    */
   public int mode;
   public byte[] buf;
   /**
    * Byte position in mode 0; exclusive byte limit in the other modes.
    */
   public int byteCount;
   /**
    * Bit within the current byte (0 to 7) in mode 0; byte position in the other modes.
    */
   public int bitOffset;
   /**
    * Exclusive byte limit in mode 0; bit within the current byte in the other modes.
    */
   public int bitLimit;

   /**
    * Mode 0 over an empty array with limit 0, so position 0, bit 0 still passes checkBounds.
    */
   public BitReader() {
      this.mode = 0;
      this.buf = Constants.EMPTY_BYTE_ARRAY;
   }

   /**
    * Mode 1 starting at byte bitOffset, with byteCount as the byte limit; a start past the limit
    * fails checkBounds at once.
    */
   public BitReader(byte[] buf, int bitOffset, int byteCount) {
      this.mode = 1;
      this.buf = buf;
      this.bitOffset = bitOffset;
      this.byteCount = byteCount;
      this.bitLimit = 0;
      this.checkBounds();
   }

   /**
    * Any mode other than 2 becomes mode 0 over the whole array. Mode 2 covers the same range but
    * keeps the limit in byteCount, as modes 1 to 3 expect.
    */
   public BitReader(byte[] buf, int mode) {
      if (mode != 2) {
         this.mode = 0;
         this.buf = buf;
         this.bitLimit = buf.length;
         return;
      }
      this.mode = mode;
      this.buf = buf;
      this.byteCount = buf.length;
   }

   /**
    * Mode 0 with a byte limit that may be shorter than buf.
    */
   public BitReader(int bitLimit, byte[] buf) {
      this.mode = 0;
      this.buf = buf;
      this.bitLimit = bitLimit;
   }

   /**
    * Mode 3 allocates a buffer of 2 * bitOffset - 1 bytes, so bitOffset must be at least 1.
    */
   public BitReader(int byteCount, int bitOffset) {
      this.mode = 3;
      this.byteCount = byteCount;
      this.bitOffset = bitOffset;
      this.buf = new byte[bitOffset * 2 - 1];
      this.bitLimit = 0;
   }

   /**
    * A position is valid before the limit, or exactly on it with bit 0. For example, byte 5 bit 3
    * against a limit of 5 fails. Modes 2 and 3 take the default branch, which checks the same
    * fields as mode 1.
    */
   public final void checkBounds() {
      boolean valid = false;
      switch (this.mode) {
      case 0:
         if (this.byteCount >= 0) {
            if (this.byteCount < this.bitLimit || this.byteCount == this.bitLimit && this.bitOffset == 0) {
               valid = true;
            }
         }
         Assertions.checkState(valid);
         return;
      case 1:
         if (this.bitOffset >= 0) {
            if (this.bitOffset < this.byteCount || this.bitOffset == this.byteCount && this.bitLimit == 0) {
               valid = true;
            }
         }
         Assertions.checkState(valid);
         return;
      default:
         if (this.bitOffset >= 0) {
            if (this.bitOffset < this.byteCount || this.bitOffset == this.byteCount && this.bitLimit == 0) {
               valid = true;
            }
         }
         Assertions.checkState(valid);
      }
   }

   /**
    * Uses the mode 0 fields: with limit 10, byte 4 and bit 3, (10 - 4) * 8 - 3 = 45 bits remain.
    */
   public final int bitsLeft() {
      return (this.bitLimit - this.byteCount) * 8 - this.bitOffset;
   }

   public final void alignToByte() {
      if (this.bitOffset == 0) {
         return;
      }
      this.bitOffset = 0;
      this.byteCount++;
      this.checkBounds();
   }

   /**
    * Without moving, finds the end byte and bit from the mode 1 position the way skipBits would.
    * Then, for each emulation prevention byte crossed, it pushes the end one byte further. An end
    * exactly at the limit counts only on bit 0.
    */
   public final boolean hasBits(int numBits) {
      int position = this.bitOffset;
      int bytes = numBits / 8;
      int newPosition = position + bytes;
      // Example: bit 5 plus 12 bits gives 1 whole byte and bit 9, which wraps to bit 1 two bytes
      // on.
      int newBit = this.bitLimit + numBits - bytes * 8;
      if (newBit > 7) {
         newPosition++;
         newBit -= 8;
      }

      // Emulation prevention bytes inside the range do not count as readable data.
      while (++position <= newPosition && newPosition < this.byteCount) {
         if (this.isEscapedByte(position)) {
            newPosition++;
            // Together with the loop's own increment, this moves the check past the escape byte.
            position += 2;
         }
      }

      return newPosition < this.byteCount || newPosition == this.byteCount && newBit == 0;
   }

   /**
    * Scans zero bits from the mode 1 position, restores the position, then asks hasBits for a
    * whole Exp-Golomb code of leadingZeros * 2 + 1 bits. For example, three zeros need 7 bits.
    */
   public final boolean moreRbspData() {
      int oldPosition = this.bitOffset;
      int oldBit = this.bitLimit;
      int leadingZeros = 0;

      while (this.bitOffset < this.byteCount && !this.readBit()) {
         leadingZeros++;
      }

      // Reaching the limit means only zero bits were left, which is reported as no more data.
      boolean reachedEnd = this.bitOffset == this.byteCount;
      this.bitOffset = oldPosition;
      this.bitLimit = oldBit;
      return !reachedEnd && this.hasBits(leadingZeros * 2 + 1);
   }

   public final int getBytePosition() {
      Assertions.checkState(this.bitOffset == 0);
      return this.byteCount;
   }

   /**
    * Absolute bit index, for example byte 3 bit 2 gives 26.
    */
   public final int getBitPosition() {
      switch (this.mode) {
      case 0:
         return this.byteCount * 8 + this.bitOffset;
      default:
         return this.bitOffset * 8 + this.bitLimit;
      }
   }

   public final boolean readBit() {
      switch (this.mode) {
      case 0: {
         // Bit 0 is the most significant bit, hence the mask 128 >> bit.
         boolean bit = (this.buf[this.byteCount] & (128 >> this.bitOffset)) != 0;
         this.advanceBit();
         return bit;
      }
      case 1: {
         boolean bit = (this.buf[this.bitOffset] & (128 >> this.bitLimit)) != 0;
         this.advanceBit();
         return bit;
      }
      default: {
         boolean bit = ((this.buf[this.bitOffset] & 0xff) >> this.bitLimit & 1) == 1;
         this.skipBits(1);
         return bit;
      }
      }
   }

   /**
    * Returns up to 32 bits. Modes 0 and 1 shift each whole byte crossed left by the bits still to
    * come, and the last partial byte supplies the lowest bits. Example in mode 0, reading 10 bits
    * at bit 3: the bit becomes 13, the first byte goes in shifted left 5, the top 5 bits of the
    * next byte fill the rest, and the reader ends at bit 5.
    */
   public final int readBits(int numBits) {
      switch (this.mode) {
      case 0: {
         if (numBits == 0) {
            return 0;
         }
         this.bitOffset += numBits;
         int value = 0;
         int offset;
         while (true) {
            offset = this.bitOffset;
            if (offset <= 8) {
               break;
            }
            offset -= 8;
            this.bitOffset = offset;
            value |= (this.buf[this.byteCount++] & 0xff) << offset;
         }

         int result = (-1 >>> (32 - numBits)) & (value | ((0xff & this.buf[this.byteCount]) >> (8 - offset)));
         // A read ending on a byte boundary moves to the next byte so the bit stays within 0 to 7.
         if (offset == 8) {
            this.bitOffset = 0;
            this.byteCount++;
         }
         this.checkBounds();
         return result;
      }
      case 1: {
         this.bitLimit += numBits;
         int value = 0;
         int offset;
         while (true) {
            offset = this.bitLimit;
            if (offset <= 8) {
               break;
            }
            offset -= 8;
            this.bitLimit = offset;
            int position = this.bitOffset;
            value |= (this.buf[position] & 0xff) << offset;
            // Moving to the next byte also jumps over an emulation prevention byte that directly
            // follows.
            this.bitOffset = position + (this.isEscapedByte(position + 1) ? 2 : 1);
         }

         int position = this.bitOffset;
         int result = (-1 >>> (32 - numBits)) & (value | ((0xff & this.buf[position]) >> (8 - offset)));
         if (offset == 8) {
            this.bitLimit = 0;
            this.bitOffset = position + (this.isEscapedByte(position + 1) ? 2 : 1);
         }
         this.checkBounds();
         return result;
      }
      default: {
         int position = this.bitOffset;
         // Takes the bits left in this byte from bit bitLimit upward, then ORs whole following
         // bytes in above them. For example, at bit 6 reading 4 bits, 2 bits come from here and
         // the next byte is shifted left 2.
         int read = Math.min(numBits, 8 - this.bitLimit);
         int next = position + 1;
         int value = ((this.buf[position] & 0xff) >> this.bitLimit) & (255 >> (8 - read));
         while (read < numBits) {
            value |= (this.buf[next] & 0xff) << read;
            read += 8;
            next++;
         }
         this.skipBits(numBits);
         return value & (-1 >>> (32 - numBits));
      }
      }
   }

   /**
    * Copies numBits bits from an unaligned mode 0 position. Each output byte joins the tail of one
    * source byte with the head of the next. A trailing part of remaining bits fills the top of
    * buffer[fullBytes], which keeps its own low 8 - remaining bits.
    */
   public final void readBytes(byte[] buffer, int numBits) {
      int fullBytes = numBits >> 3;
      for (int i = 0; i < fullBytes; i++) {
         buffer[i] = (byte) (this.buf[this.byteCount++] << this.bitOffset);
         buffer[i] = (byte) (((0xff & this.buf[this.byteCount]) >> (8 - this.bitOffset)) | buffer[i]);
      }

      int remaining = numBits & 7;
      if (remaining == 0) {
         return;
      }

      buffer[fullBytes] &= 255 >> remaining;
      // When the trailing bits straddle a source byte, the current byte's tail goes in first and
      // the bit index drops by 8.
      if (this.bitOffset + remaining > 8) {
         buffer[fullBytes] = (byte) (buffer[fullBytes] | ((this.buf[this.byteCount++] & 0xff) << this.bitOffset));
         this.bitOffset -= 8;
      }

      this.bitOffset += remaining;
      buffer[fullBytes] = (byte) ((byte) (((0xff & this.buf[this.byteCount]) >> (8 - this.bitOffset)) << (8 - remaining))
              | buffer[fullBytes]);
      if (this.bitOffset == 8) {
         this.bitOffset = 0;
         this.byteCount++;
      }
      this.checkBounds();
   }

   /**
    * Needs a byte-aligned mode 0 position. Bounds are checked only after the copy.
    */
   public final void readAlignedBytes(byte[] buffer, int length) {
      Assertions.checkState(this.bitOffset == 0);
      System.arraycopy(this.buf, this.byteCount, buffer, 0, length);
      this.byteCount += length;
      this.checkBounds();
   }

   /**
    * Unsigned Exp-Golomb code: n zero bits, a one bit, then n bits of offset. For 00111, (1 << 2)
    * - 1 + 3 = 6; a lone 1 gives 0.
    */
   public final int readUEV() {
      int leadingZeros = 0;
      while (!this.readBit()) {
         leadingZeros++;
      }
      return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? this.readBits(leadingZeros) : 0);
   }

   /**
    * (codeNum + 1) / 2 gives the magnitude and even codes are negative: 1 gives 1, 2 gives -1, 3
    * gives 2, 0 gives 0.
    */
   public final int readSEV() {
      int codeNum = this.readUEV();
      int sign = codeNum % 2 == 0 ? -1 : 1;
      return (codeNum + 1) / 2 * sign;
   }

   /**
    * Sets the mode 0 fields only; the mode is unchanged and no bounds check runs.
    */
   public final void reset(int bitLimit, byte[] buf) {
      this.buf = buf;
      this.byteCount = 0;
      this.bitOffset = 0;
      this.bitLimit = bitLimit;
   }

   /**
    * Reads the chunk from its byte position up to its byte limit.
    */
   public final void resetFromBuffer(ByteChunk chunk) {
      byte[] data = chunk.data;
      this.reset(chunk.limit, data);
      this.seekToBit(chunk.position * 8);
   }

   /**
    * For example, bit 19 becomes byte 2, bit 3.
    */
   public final void seekToBit(int position) {
      this.byteCount = position / 8;
      this.bitOffset = position - this.byteCount * 8;
      this.checkBounds();
   }

   // True when the byte at the given index is an emulation prevention byte (0x00 0x00 0x03).
   public final boolean isEscapedByte(int position) {
      // Positions 0 and 1 lack two earlier bytes, and bytes at or past the limit are never treated
      // as escapes.
      if (2 <= position && position < this.byteCount) {
         byte[] data = this.buf;
         if (data[position] == 3 && data[position - 2] == 0 && data[position - 1] == 0) {
            return true;
         }
      }
      return false;
   }

   /**
    * In modes other than 0, wrapping to the next byte skips an escape byte directly after it.
    */
   public final void advanceBit() {
      switch (this.mode) {
      case 0:
         if (++this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteCount++;
         }
         this.checkBounds();
         return;
      default:
         if (++this.bitLimit == 8) {
            this.bitLimit = 0;
            int position = this.bitOffset;
            this.bitOffset = position + (this.isEscapedByte(position + 1) ? 2 : 1);
         }
         this.checkBounds();
      }
   }

   /**
    * Adds whole bytes and leftover bits, carrying when the bit passes 7. For example, bit 6 plus
    * 11 bits moves 1 byte, and bit 9 wraps to bit 1 one byte further.
    */
   public final void skipBits(int numBits) {
      switch (this.mode) {
      case 0: {
         int bytes = numBits / 8;
         this.byteCount += bytes;
         this.bitOffset += numBits - bytes * 8;
         if (this.bitOffset > 7) {
            this.byteCount++;
            this.bitOffset -= 8;
         }
         this.checkBounds();
         return;
      }
      case 1: {
         int position = this.bitOffset;
         int bytes = numBits / 8;
         this.bitOffset = position + bytes;
         this.bitLimit += numBits - bytes * 8;
         if (this.bitLimit > 7) {
            this.bitOffset++;
            this.bitLimit -= 8;
         }

         // Walks the bytes passed over and extends by one for each emulation prevention byte met.
         while (true) {
            position++;
            if (position > this.bitOffset) {
               break;
            }
            if (this.isEscapedByte(position)) {
               this.bitOffset++;
               position += 2;
            }
         }
         this.checkBounds();
         return;
      }
      default: {
         int bytes = numBits / 8;
         this.bitOffset += bytes;
         this.bitLimit += numBits - bytes * 8;
         if (this.bitLimit > 7) {
            this.bitOffset++;
            this.bitLimit -= 8;
         }
         this.checkBounds();
      }
      }
   }

   public final void skipBytes(int count) {
      Assertions.checkState(this.bitOffset == 0);
      this.byteCount += count;
      this.checkBounds();
   }
}
