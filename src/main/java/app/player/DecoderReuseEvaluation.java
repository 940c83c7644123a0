package app.player;

/**
 * Whether a decoder can be reused for a new format, as Media3's DecoderReuseEvaluation.
 */
public class DecoderReuseEvaluation {
}
