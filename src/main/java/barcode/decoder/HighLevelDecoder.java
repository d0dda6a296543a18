/*
 * Decodes a bit stream into text using three modes kept in a shared state object: numeric, with
 * two digits per 7-bit group, alphanumeric, and ISO/IEC 646. decode calls decodeSegment
 * repeatedly. Each call runs mode blocks from a start index until FNC1 ends the segment or a block
 * fails to advance the index. Mode switches come from latch bit patterns in the stream. One
 * instance reuses a single StringBuilder and state object, so calls on it must not overlap.
 */
package barcode.decoder;

import bitstream.BitSource;
import parsing.BlockResult;
import reader.DecodeException;
import reader.FormatException;

public final class HighLevelDecoder {
	public final BitSource bits;
	/**
	 * Holds the read position and the current mode. decodeSegment resets only the position, so the
	 * next segment starts in whatever mode the previous one ended in.
	 */
	public final CallbackHub state = new CallbackHub();
	public final StringBuilder output = new StringBuilder();

	public HighLevelDecoder(BitSource bits) {
		this.bits = bits;
	}

	/**
	 * Reads width bits from start as an unsigned number with the first bit most significant: bits
	 * 0,0,1,1,1 with width 5 give 7. There is no bounds check, so callers compare the remaining
	 * length with bits.size first.
	 */
	public static int readBits(int start, int width, BitSource bits) {
		int result = 0;
		for (int i = 0; i < width; i++) {
			if (bits.get(start + i)) {
				result |= 1 << (width - i - 1);
			}
		}
		return result;
	}

	/**
	 * For each segment, appends SegmentText.expand's result to initial whenever that result is not
	 * null, so any existing text in initial stays as a prefix; initial is modified in place and
	 * its full contents are returned.
	 */
	public final String decode(int start, StringBuilder initial) throws DecodeException, FormatException {
		String buffered = null;
		int index = start;
		while (true) {
			DecodedSegment segment = decodeSegment(index, buffered);
			String text = segment.text;
			String expanded = SegmentText.expand(text);
			if (expanded != null) {
				initial.append(expanded);
			}
			buffered = segment.hasValue ? String.valueOf(segment.value) : null;
			int next = segment.nextIndex;
			// A segment that ends where it began has read nothing further, and that ends the loop.
			if (index == next) {
				break;
			}
			index = next;
		}
		return initial.toString();
	}

	/**
	 * Starts at start, with any carried digit already in the builder, then runs blocks in the
	 * current mode. A block stops when its mode cannot read the next group; at that point it may
	 * latch to another mode or finish the segment on FNC1.
	 */
	public final DecodedSegment decodeSegment(int start, String buffered) throws DecodeException {
		StringBuilder builder = output;
		builder.setLength(0);
		if (buffered != null) {
			builder.append(buffered);
		}
		state.index = start;
		BlockResult block;
		boolean finishLatch;
		boolean madeProgress;
		int newIndex;
		// Runs mode blocks while each one advances the index and none finishes on FNC1; a latch
		// moves the index, so a mode switch on its own counts as progress.
		do {
			int oldIndex = state.index;
			// mode 2 is alphanumeric, mode 3 is ISO/IEC 646, anything else is numeric
			int mode = state.mode;
			if (mode == 2) {
				while (true) {
					int position = state.index;
					boolean canContinue;
					// A group is alphanumeric if its first five bits are 5 to 15 or its first six
					// bits are 16 to 62; with fewer bits left than a read needs, the block stops.
					if (position + 5 <= bits.size) {
						int fiveBits = extractBits(position, 5);
						if (fiveBits >= 5 && fiveBits < 16) {
							canContinue = true;
						} else if (position + 6 > bits.size) {
							canContinue = false;
						} else {
							int sixBits = extractBits(position, 6);
							canContinue = sixBits >= 16 && sixBits < 63;
						}
					} else {
						canContinue = false;
					}
					if (!canContinue) {
						int checkPos = state.index;
						boolean isZeroOne = false;
						if (checkPos + 3 <= bits.size) {
							isZeroOne = true;
							for (int i = checkPos; i < 3 + checkPos; i++) {
								if (bits.get(i)) {
									isZeroOne = false;
									break;
								}
							}
						}
						// Three zero bits switch to numeric mode and are skipped. Otherwise a
						// latch found by isLatchAhead switches to ISO/IEC 646 and skips up to five
						// bits. With neither, the state is unchanged and the outer loop ends for
						// lack of progress.
						if (isZeroOne) {
							state.index += 3;
							state.mode = 1;
						} else if (isLatchAhead(state.index)) {
							state.index = Math.min(state.index + 5, bits.size);
							state.mode = 3;
						}
						block = new BlockResult(null, false);
						break;
					}
					CharSegment decoded;
					int nextFive = extractBits(position, 5);
					if (nextFive == 15) {
						decoded = new CharSegment('$', position + 5);
					} else if (nextFive >= 5 && nextFive < 15) {
						// Five-bit values 5 to 14 are digits: 7 gives '0' + 2, which is '2'.
						decoded = new CharSegment((char) ('0' + nextFive - 5), position + 5);
					} else {
						int nextSix = extractBits(position, 6);
						if (nextSix >= 32 && nextSix < 58) {
							decoded = new CharSegment((char) (nextSix + 33), position + 6);
						} else {
							char endMode;
							switch (nextSix) {
								case 58:
									endMode = '*';
									break;
								case 59:
									endMode = ',';
									break;
								case 60:
									endMode = '-';
									break;
								case 61:
									endMode = '.';
									break;
								case 62:
									endMode = '/';
									break;
								default:
									throw new IllegalStateException(
											"Decoding invalid alphanumeric value: " + nextSix);
							}
							decoded = new CharSegment(endMode, position + 6);
						}
					}
					state.index = decoded.nextIndex;
					// '$' marks FNC1
					if (decoded.value == '$') {
						block = new BlockResult(new DecodedSegment(state.index, builder.toString()), true);
						break;
					}
					builder.append(decoded.value);
				}
			} else if (mode == 3) {
				while (true) {
					int position = state.index;
					boolean canContinue;
					// Same checks as alphanumeric mode but with wider groups: five bits 5 to 15,
					// seven bits 64 to 115, or eight bits 232 to 252.
					if (position + 5 <= bits.size) {
						int fiveBits = extractBits(position, 5);
						if (fiveBits >= 5 && fiveBits < 16) {
							canContinue = true;
						} else if (position + 7 > bits.size) {
							canContinue = false;
						} else {
							int sevenBits = extractBits(position, 7);
							if (sevenBits >= 64 && sevenBits < 116) {
								canContinue = true;
							} else if (position + 8 > bits.size) {
								canContinue = false;
							} else {
								int eightBits = extractBits(position, 8);
								canContinue = eightBits >= 232 && eightBits < 253;
							}
						}
					} else {
						canContinue = false;
					}
					if (!canContinue) {
						int checkPos = state.index;
						boolean isZeroOne = false;
						if (checkPos + 3 <= bits.size) {
							isZeroOne = true;
							for (int i = checkPos; i < 3 + checkPos; i++) {
								if (bits.get(i)) {
									isZeroOne = false;
									break;
								}
							}
						}
						if (isZeroOne) {
							state.index += 3;
							state.mode = 1;
						} else if (isLatchAhead(state.index)) {
							state.index = Math.min(state.index + 5, bits.size);
							state.mode = 2;
						}
						block = new BlockResult(null, false);
						break;
					}
					CharSegment decoded;
					int previous = extractBits(position, 5);
					if (previous == 15) {
						decoded = new CharSegment('$', position + 5);
					} else if (previous >= 5 && previous < 15) {
						decoded = new CharSegment((char) ('0' + previous - 5), position + 5);
					} else {
						int readindex = extractBits(position, 7);
						// Seven-bit values gain 1 in the range 64 to 89 and 7 in the range 90 to
						// 115: 64 gives 65 ('A') and 90 gives 97 ('a').
						if (readindex >= 64 && readindex < 90) {
							decoded = new CharSegment((char) (readindex + 1), position + 7);
						} else if (readindex >= 90 && readindex < 116) {
							decoded = new CharSegment((char) (readindex + 7), position + 7);
						} else {
							int finalIndex = extractBits(position, 8);
							int mapped;
							switch (finalIndex) {
								case 232:
									mapped = 33;
									break;
								case 233:
									mapped = 34;
									break;
								case 234:
									mapped = 37;
									break;
								case 235:
									mapped = 38;
									break;
								case 236:
									mapped = 39;
									break;
								case 237:
									mapped = 40;
									break;
								case 238:
									mapped = 41;
									break;
								case 239:
									mapped = 42;
									break;
								case 240:
									mapped = 43;
									break;
								case 241:
									mapped = 44;
									break;
								case 242:
									mapped = 45;
									break;
								case 243:
									mapped = 46;
									break;
								case 244:
									mapped = 47;
									break;
								case 245:
									mapped = 58;
									break;
								case 246:
									mapped = 59;
									break;
								case 247:
									mapped = 60;
									break;
								case 248:
									mapped = 61;
									break;
								case 249:
									mapped = 62;
									break;
								case 250:
									mapped = 63;
									break;
								case 251:
									mapped = 95;
									break;
								case 252:
									mapped = 32;
									break;
								default:
									throw DecodeException.create();
							}
							decoded = new CharSegment((char) mapped, position + 8);
						}
					}
					state.index = decoded.nextIndex;
					// '$' marks FNC1
					if (decoded.value == '$') {
						block = new BlockResult(new DecodedSegment(state.index, builder.toString()), true);
						break;
					}
					builder.append(decoded.value);
				}
			} else {
				while (true) {
					int position = state.index;
					boolean stillNumeric;
					if (position + 7 <= bits.size) {
						boolean anySet = false;
						for (int i = position; i < position + 3; i++) {
							if (bits.get(i)) {
								anySet = true;
								break;
							}
						}
						// With at least seven bits left, a group is numeric unless its first four
						// bits are all zero; with four to six bits left, it is read as a short
						// final group.
						stillNumeric = anySet || bits.get(position + 3);
					} else {
						stillNumeric = position + 4 <= bits.size;
					}
					if (!stillNumeric) {
						int checkPos = state.index;
						boolean isZeroOne = false;
						if (checkPos + 1 <= bits.size) {
							isZeroOne = true;
							for (int i = 0; i < 4 && i + checkPos < bits.size; i++) {
								if (bits.get(i + checkPos)) {
									isZeroOne = false;
									break;
								}
							}
						}
						// If the remaining bits, checking up to four of them, are all zero,
						// decoding switches to alphanumeric mode and moves the index on by four.
						if (isZeroOne) {
							state.mode = 2;
							state.index += 4;
						}
						block = new BlockResult(null, false);
						break;
					}
					NumericPair pair;
					int end = position + 7;
					// A short final group carries one digit: a 4-bit value of 0 sets both digits
					// to 10, while any other value v gives digit v - 1 followed by 10, and the
					// index jumps to the end.
					if (end > bits.size) {
						int numeric = extractBits(position, 4);
						if (numeric == 0) {
							pair = new NumericPair(bits.size, 10, 10);
						} else {
							pair = new NumericPair(bits.size, numeric - 1, 10);
						}
					} else {
						// A full group stores 8 + 11 * first + second: value 45 gives 37, which
						// splits into digits 3 and 4.
						int numeric = extractBits(position, 7) - 8;
						pair = new NumericPair(end, numeric / 11, numeric % 11);
					}
					state.index = pair.nextIndex;
					int firstDigit = pair.firstDigit;
					int secondDigit = pair.secondDigit;
					// a digit of 10 marks FNC1
					if (firstDigit == 10) {
						// When the first digit is FNC1 and the second is a real digit, that digit
						// becomes the segment's value rather than being appended, and decode
						// carries it into the next segment as text.
						DecodedSegment segment = secondDigit == 10
								? new DecodedSegment(pair.nextIndex, builder.toString())
								: new DecodedSegment(builder.toString(), pair.nextIndex, secondDigit);
						block = new BlockResult(segment, true);
						break;
					}
					builder.append(firstDigit);
					if (secondDigit == 10) {
						block = new BlockResult(new DecodedSegment(state.index, builder.toString()), true);
						break;
					}
					builder.append(secondDigit);
				}
			}
			finishLatch = block.finished;
			newIndex = state.index;
			madeProgress = oldIndex != newIndex;
		} while (madeProgress && !finishLatch);
		DecodedSegment last = (DecodedSegment) block.value;
		if (last != null && last.hasValue) {
			return new DecodedSegment(builder.toString(), newIndex, last.value);
		}
		return new DecodedSegment(newIndex, builder.toString());
	}

	public final int extractBits(int start, int width) {
		return readBits(start, width, bits);
	}

	/**
	 * Detects the latch 0,0,1,0,0 at position, checking only bits before the end: three remaining
	 * bits 0,0,1 already pass, as do one or two remaining zero bits. It returns false only at or
	 * past the end, or when a checked bit differs.
	 */
	public final boolean isLatchAhead(int position) {
		if (position + 1 > bits.size) {
			return false;
		}
		for (int i = 0; i < 5; i++) {
			int current = i + position;
			if (current >= bits.size) {
				break;
			}
			if (i == 2) {
				if (!bits.get(position + 2)) {
					return false;
				}
			} else if (bits.get(current)) {
				return false;
			}
		}
		return true;
	}
}
