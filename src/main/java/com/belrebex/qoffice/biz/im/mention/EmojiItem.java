/*
 * Plain serializable holder for an emoji entry's type, name, path and count.
 */
package com.belrebex.qoffice.biz.im.mention;

import java.io.Serializable;

public class EmojiItem implements Serializable {
    public int type;
    public String name;
    public String path;
    public int count;
}
