package app.player;

/**
 * Stand-in for Media3's DecoderReuseEvaluation.
 */
public class DecoderReuseEvaluation {
}
