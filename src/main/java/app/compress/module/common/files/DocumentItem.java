package app.compress.module.common.files;

/**
 * A document row: path, display name without extension, modified time, size in bytes and type code
 * 1 to 6 (see ZZWJDocumentAdapter for the icons). A Java bean so that callers can use both
 * getPath()/setSelected(b) and .path/.isSelected.
 */
public class DocumentItem {
    private String path = "";
    private String name = "";
    private long time;
    private long size;
    private int type;
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
