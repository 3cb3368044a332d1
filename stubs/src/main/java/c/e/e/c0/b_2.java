// Stand-in for the JSON library's token kinds (shortened name): the kind of the next token a reader holds.
package c.e.e.c0;

public enum b_2 {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
