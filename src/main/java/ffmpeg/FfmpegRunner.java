package ffmpeg;

import com.arthenica.mobileffmpeg.FFmpeg;

public final class FfmpegRunner extends FFmpeg {
}
