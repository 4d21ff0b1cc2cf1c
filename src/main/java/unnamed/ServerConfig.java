/*
 * Defines six shared instances with ids 0 to 5, and gives each one's id back through
 * Measurable.getId.
 */
package unnamed;

/** One of six options picked by id (FillChecker.getOrientations lists them in order). */
public class ServerConfig implements Measurable {

    public static final ServerConfig FIRST = new ServerConfig(0);
    public static final ServerConfig SECOND = new ServerConfig(1);
    public static final ServerConfig THIRD = new ServerConfig(2);
    public static final ServerConfig FOURTH = new ServerConfig(3);
    public static final ServerConfig FIFTH = new ServerConfig(4);
    public static final ServerConfig SIXTH = new ServerConfig(5);

    final int id;

    ServerConfig(int id) {
        this.id = id;
    }

    /**
     * The guard byte is not read, so getId returns the stored id unchanged, for example 3 for
     * FOURTH.
     */
    @Override
    public int getId(byte guard) {
        return id;
    }
}
