/*
 * Holds one key's note name, octave, colour flag, pressed flag and keyboard position, and derives
 * two strings from them: a display name and a lowercase resource name. The pressed flag starts
 * false in the four-argument constructor and changes only through setPressed.
 */
package com.obvetro.pianolib.model;

/**
 * 钢琴键数据类
 */
public class PianoKey {
    private String note;     // 基本音符（如"C", "D#"等）
    private int octave;      // 八度数字
    private boolean isBlackKey; // 是否是黑键
    private boolean isPressed;  // 当前是否被按下
    private int index;       // 在键盘中的位置索引
    
    public PianoKey() {
    }
    
    public PianoKey(String note, int octave, boolean isBlackKey, int index) {
        // A null note becomes "C" here, so keys built by this constructor have a non-null note;
        // the no-argument constructor and setNote do not apply this default.
        this.note = note == null ? "C" : note;
        this.octave = octave;
        this.isBlackKey = isBlackKey;
        this.index = index;
        this.isPressed = false;
    }
    
    // Getters and Setters
    public int getIndex() {
        return index;
    }
    
    public String getNote() {
        return note;
    }
    
    public int getOctave() {
        return octave;
    }
    
    public boolean isBlackKey() {
        return isBlackKey;
    }
    
    public boolean isPressed() {
        return isPressed;
    }
    
    public void setBlackKey(boolean blackKey) {
        isBlackKey = blackKey;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    public void setNote(String note) {
        this.note = note;
    }
    
    public void setOctave(int octave) {
        this.octave = octave;
    }
    
    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }
    
    /**
     * 获取完整的音符名称（包含八度数字）
     * @return 完整音符名称，如C4, D#5等
     */
    public String getFullNoteName() {
        // Joins note and octave, so "D#" and 5 give "D#5"; a null note is shown as "C".
        return note != null ? note + octave : "C" + octave;
    }
    
    /**
     * 获取资源名称
     * 例如：C4 -> c4, C#4 -> csharp4
     */
    public String getResourceName() {
        // Lowercases first, then replaces "#" with "sharp": "C#" with octave 4 becomes "c#", then
        // "csharp4".
        String baseNote = note.toLowerCase();
        return baseNote.replace("#", "sharp") + octave;
    }
    
    @Override
    public String toString() {
        return "PianoKey{" +
                "note='" + getFullNoteName() + '\'' +
                ", isBlackKey=" + isBlackKey +
                ", index=" + index +
                '}';
    }
}
