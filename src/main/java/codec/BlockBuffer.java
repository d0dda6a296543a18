/*
 * Holds a fixed array of blocks, each padded beyond the block size, and turns them into a scaled
 * grid of byte rows with the first block at the bottom.
 */
package codec;

public final class BlockBuffer {
  public final Block[] blocks;
  public final int blockSize;
  public final int blockCount;
  public int current;

  public BlockBuffer(int blockCount, int blockSize) {
    this.blocks = new Block[blockCount];
    for (int i = 0, length = blocks.length; i < length; ++i) {
      // Each block gets (blockSize + 4) * 17 + 1 bytes; with blockSize 10 that is 239.
      blocks[i] = new Block((blockSize + 4) * 17 + 1);
    }
    this.blockSize = blockSize * 17;
    this.blockCount = blockCount;
    // -1 means no block is selected, so currentBlock throws until current is set.
    this.current = -1;
  }

  public Block currentBlock() { return blocks[current]; }

  // Rows are stored bottom to top; each block is repeated scaleRows times and each byte scalePixels times.
  public byte[][] toScaledRows(int scalePixels, int scaleRows) {
    byte[][] result = new byte[blockCount * scaleRows][blockSize * scalePixels];
    final int rowCount = blockCount * scaleRows;
    for (int i = 0; i < rowCount; ++i) {
      // With 2 blocks and scaleRows 3, block 0 fills rows 5, 4 and 3.
      final int topId = rowCount - i - 1;
      Block b = blocks[i / scaleRows];
      byte[] src = b.data;
      byte[] row = new byte[src.length * scalePixels];
      for (int j = 0, rowLen = row.length; j < rowLen; ++j) {
        row[j] = src[j / scalePixels];
      }
      result[topId] = row;
    }
    return result;
  }

}
