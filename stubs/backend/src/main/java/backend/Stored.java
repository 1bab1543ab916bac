// Stand-in for the app's backend server (see README): a file kept by the HTTP server's store
// (Http.store), served at its url.
package backend;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;

public class Stored {

    /** The longer side of a picture's thumbnail, in pixels. */
    static final int THUMBNAIL = 200;

    public final long id;
    /** Where the app fetches it (signed with the auth query or cookies). */
    public final String url;
    /** Who stored it (null for the server's own files). */
    public final Person owner;
    public final String name;
    public final String mime;
    public final byte[] bytes;
    /** MD5 hex of the bytes. */
    public final String md5;
    public final long time = System.currentTimeMillis();
    /** Served without a signature too (documents the app fetches unsigned). */
    public boolean open;
    private byte[] thumbnail;

    Stored(long id, String url, Person owner, String name, String mime, byte[] bytes) {
        this.id = id;
        this.url = url;
        this.owner = owner;
        this.name = name;
        this.mime = mime == null || mime.isEmpty() ? "application/octet-stream" : mime;
        this.bytes = bytes;
        this.md5 = md5(bytes);
    }

    /** A picture scaled down to THUMBNAIL as PNG; the bytes themselves when they are no picture or small. */
    byte[] thumbnail() {
        if (thumbnail == null) {
            thumbnail = bytes;
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                if (image != null && Math.max(image.getWidth(), image.getHeight()) > THUMBNAIL) {
                    double scale = (double) THUMBNAIL / Math.max(image.getWidth(), image.getHeight());
                    int w = Math.max(1, (int) (image.getWidth() * scale)), h = Math.max(1, (int) (image.getHeight() * scale));
                    BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                    small.getGraphics().drawImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(small, "png", out);
                    thumbnail = out.toByteArray();
                }
            } catch (IOException | RuntimeException e) {
                thumbnail = bytes;
            }
        }
        return thumbnail;
    }

    public static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
