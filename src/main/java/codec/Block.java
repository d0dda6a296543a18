/*
 * Byte buffer of fixed length with a write cursor starting at zero.
 */
package codec;

public final class Block {
  public final byte[] data;
  public int cursor;

  public Block(int blockSizePlusPadding) {
    this.data = new byte[blockSizePlusPadding];
    this.cursor = 0;
  }
}
