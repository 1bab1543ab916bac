/*
 * Holds a single shared integer constant, DIV_KEY_NUM, set to 100.
 */
package com.belrebex.protocol.commentstruct;

public class CommentStructMacro
{
    public static final int DIV_KEY_NUM = 100;
}
