package unnamed;

/**
 * An entry that a ByteSource hands out (getFirst, getSecond, lookup); VorbisDecoder makes empty
 * ones. It carries nothing that present callers read.
 */
public class Result {
}
