package x8;

public final class MediaType extends u_2 {

    public MediaType(String value) {
        super(value);
    }
}
