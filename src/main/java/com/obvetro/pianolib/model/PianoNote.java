/*
 * Records one note occurrence with its octave, black-key flag and timestamp. Octave and colour are
 * either parsed from a full note string such as "D#5" (the two-argument constructor and setNote)
 * or passed in directly. When they are passed in, the stored name is built by appending the
 * octave.
 */
package com.obvetro.pianolib.model;

/**
 * 钢琴音符数据类
 */
public class PianoNote {
    private String note;     // 音符名称（如"C4", "D#5"等）
    private int octave;      // 八度数字
    private boolean isBlack; // 是否是黑键
    private long timestamp;  // 音符出现的时间戳
    
    public PianoNote() {
    }
    
    public PianoNote(String note, long timestamp) {
        this.note = note;
        this.timestamp = timestamp;
        // Parsing runs after the name is stored; octave and isBlack keep their defaults of 0 and
        // false if the string cannot be parsed.
        parseNote(note);
    }
    
    public PianoNote(String note, int octave, boolean isBlack, long timestamp) {
        // The stored name includes the octave, so "C" with 4 stores "C4", and getNote returns a
        // full name from both constructors.
        this.note = note + octave;
        this.octave = octave;
        this.isBlack = isBlack;
        this.timestamp = timestamp;
    }
    
    /**
     * Reads only the last character as the octave, and marks the note black if the text before it
     * contains "#": "D#5" gives octave 5 and true, "E3" gives 3 and false. A null or empty string,
     * or one not ending in a digit, leaves octave and isBlack unchanged.
     */
    private void parseNote(String noteStr) {
        if (noteStr == null || noteStr.isEmpty()) return;
        
        char lastChar = noteStr.charAt(noteStr.length() - 1);
        if (Character.isDigit(lastChar)) {
            octave = Character.getNumericValue(lastChar);
            isBlack = noteStr.substring(0, noteStr.length() - 1).contains("#");
        }
    }
    
    // Getters and Setters
    public String getNote() {
        return note;
    }
    
    public int getOctave() {
        return octave;
    }
    
    public long getTimestamp() {
        return timestamp;
    }
    
    public boolean isBlack() {
        return isBlack;
    }
    
    public void setBlack(boolean black) {
        isBlack = black;
    }
    
    public void setOctave(int octave) {
        this.octave = octave;
    }
    
    public void setNote(String note) {
        this.note = note;
        // Parses again so that octave and isBlack follow the new name; a name not ending in a
        // digit keeps the previous values.
        parseNote(note);
    }
    
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    @Override
    public String toString() {
        return "PianoNote{" +
                "note='" + note + '\'' +
                ", octave=" + octave +
                ", isBlack=" + isBlack +
                ", timestamp=" + timestamp +
                '}';
    }
}
