package s5;

import com.arthenica.mobileffmpeg.FFmpeg;

public final class FfmpegRunner extends FFmpeg {
}
