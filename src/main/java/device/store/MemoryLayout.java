package device.store;

/**
 * Memory layout of one NFC tag type: the read and write command bytes, the address width and the
 * block counts. Fields are filled in one by one after construction.
 */
public class MemoryLayout {
    public int id;
    public int type;
    public int readMode;
    public int readCommand;
    public int writeMode;
    public int writeCommand;
    public int addressBytes;
    public int blockCount;
    public int blocksPerSector;
}
