/* Stand-in for libffmpeg.so, the FFmpeg build the app shipped: it only links the machine's FFmpeg libraries. */
#include <libavformat/avformat.h>

unsigned ffmpeg_version(void)
{
	return avformat_version();
}
