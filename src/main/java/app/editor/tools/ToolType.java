/*
 * Lists the editing tools a tool row can report when tapped.
 */
package app.editor.tools;

public enum ToolType {
        AddImage,
        Backgrounds,
        BRUSH,
        TEXT,
        ERASER,
        FILTER,
        EMOJI,
        STICKER,
        Color,
    }
