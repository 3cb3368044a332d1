// Stand-in for the photo-editor library's view-type enum: the kinds of items the editor adds.
package e.a.a;

public enum v {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
