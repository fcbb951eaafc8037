/*
 * The app's JNI core (libandromediacore.so), written against the machine's FFmpeg.
 * The video natives of Globals are real. The renderer of Export is NOT the app's own: it is a
 * plain stand-in that lets the project's Java render code run. It walks the sequences of
 * Globals.projectToParams in order, feeds Export's callbacks with decoded video frames, and
 * encodes the frames they return into the output file. It mixes no audio.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <libavformat/avformat.h>
#include <libavcodec/avcodec.h>
#include <libswscale/swscale.h>

typedef struct
{
	AVFormatContext *fc;
	AVCodecContext *cc;
	AVFrame *cur, *next;
	AVPacket *pk;
	struct SwsContext *sws;
	int si, have_cur, have_next;
} Src;

/*
 * Frames go to Bitmap.copyPixelsFromBuffer on ARGB_8888 bitmaps, which takes R,G,B,A bytes on a
 * device but B,G,R,A under Robolectric's native graphics, the host here (robolectric issue 8372).
 */
#define FRAME_FORMAT AV_PIX_FMT_BGRA

/* swscale's converters may write up to this many bytes past the last row of their output */
#define FRAME_PAD 64

static volatile int stopRender;

static void src_close(Src *s)
{
	av_frame_free(&s->cur);
	av_frame_free(&s->next);
	av_packet_free(&s->pk);
	avcodec_free_context(&s->cc);
	avformat_close_input(&s->fc);
	sws_freeContext(s->sws);
	memset(s, 0, sizeof(*s));
}

/* Opens the file and, when decoder is set, the decoder of its first video stream */
static int src_open(Src *s, const char *file, int decoder)
{
	const AVCodec *codec;

	memset(s, 0, sizeof(*s));
	if (avformat_open_input(&s->fc, file, NULL, NULL) < 0)
		return 0;
	if (avformat_find_stream_info(s->fc, NULL) < 0 || (s->si = av_find_best_stream(s->fc, AVMEDIA_TYPE_VIDEO, -1, -1, &codec, 0)) < 0)
		return 0;
	if (!decoder)
		return 1;
	s->cc = avcodec_alloc_context3(codec);
	avcodec_parameters_to_context(s->cc, s->fc->streams[s->si]->codecpar);
	s->cur = av_frame_alloc();
	s->next = av_frame_alloc();
	s->pk = av_packet_alloc();
	return avcodec_open2(s->cc, codec, NULL) >= 0;
}

static int src_decode(Src *s, AVFrame *f)
{
	int r;

	while ((r = avcodec_receive_frame(s->cc, f)) == AVERROR(EAGAIN))
	{
		if (av_read_frame(s->fc, s->pk) < 0)
			avcodec_send_packet(s->cc, NULL);
		else
		{
			if (s->pk->stream_index == s->si)
				avcodec_send_packet(s->cc, s->pk);
			av_packet_unref(s->pk);
		}
	}
	return r >= 0;
}

static int64_t src_pts(Src *s, int64_t ms)
{
	AVStream *st = s->fc->streams[s->si];

	return av_rescale_q(ms, (AVRational){1, 1000}, st->time_base) + (st->start_time == AV_NOPTS_VALUE ? 0 : st->start_time);
}

static void src_seek(Src *s, int64_t ms)
{
	if (ms > 0 && av_seek_frame(s->fc, s->si, src_pts(s, ms), AVSEEK_FLAG_BACKWARD) >= 0)
		avcodec_flush_buffers(s->cc);
}

/* Leaves in s->cur the last frame at or before ms (the first one when none is); 0 if there is none */
static int src_at(Src *s, int64_t ms)
{
	int64_t t = src_pts(s, ms);

	for (;;)
	{
		if (!s->have_next && !(s->have_next = src_decode(s, s->next)))
			return s->have_cur;
		if (s->have_cur && s->next->best_effort_timestamp > t)
			return 1;
		av_frame_unref(s->cur);
		av_frame_move_ref(s->cur, s->next);
		s->have_cur = 1;
		s->have_next = 0;
	}
}

static void src_pixels(Src *s, int w, int h, uint8_t *out)
{
	int ls = w * 4;

	s->sws = sws_getCachedContext(s->sws, s->cur->width, s->cur->height, s->cur->format, w, h, FRAME_FORMAT, SWS_BILINEAR, NULL, NULL, NULL);
	sws_scale(s->sws, (const uint8_t * const *)s->cur->data, s->cur->linesize, 0, s->cur->height, &out, &ls);
}

JNIEXPORT jstring JNICALL Java_com_weldelix_andromedia_Globals_getVideoFrameSize(JNIEnv *env, jclass c, jstring file)
{
	const char *f = (*env)->GetStringUTFChars(env, file, NULL);
	char r[32] = "0/0";
	Src s;

	if (src_open(&s, f, 0))
		snprintf(r, sizeof(r), "%d/%d", s.fc->streams[s.si]->codecpar->width, s.fc->streams[s.si]->codecpar->height);
	src_close(&s);
	(*env)->ReleaseStringUTFChars(env, file, f);
	return (*env)->NewStringUTF(env, r);
}

JNIEXPORT jlong JNICALL Java_com_weldelix_andromedia_Globals_getMediaFileDuration(JNIEnv *env, jclass c, jstring file)
{
	const char *f = (*env)->GetStringUTFChars(env, file, NULL);
	AVFormatContext *fc = NULL;
	jlong d = 0;

	if (avformat_open_input(&fc, f, NULL, NULL) >= 0 && avformat_find_stream_info(fc, NULL) >= 0 && fc->duration != AV_NOPTS_VALUE)
		d = fc->duration;
	avformat_close_input(&fc);
	(*env)->ReleaseStringUTFChars(env, file, f);
	return d;
}

JNIEXPORT jint JNICALL Java_com_weldelix_andromedia_Globals_getScaledVideoFrameAtTime(JNIEnv *env, jclass c, jstring file, jlong ms, jint w, jint h, jbyteArray frame)
{
	const char *f = (*env)->GetStringUTFChars(env, file, NULL);
	uint8_t *buf;
	int ok = 0;
	Src s;

	if (src_open(&s, f, 1) && w > 0 && h > 0 && (*env)->GetArrayLength(env, frame) >= w * h * 4)
	{
		src_seek(&s, ms);
		if ((ok = src_at(&s, ms)))
		{
			buf = malloc(w * h * 4 + FRAME_PAD);
			src_pixels(&s, w, h, buf);
			(*env)->SetByteArrayRegion(env, frame, 0, w * h * 4, (jbyte *)buf);
			free(buf);
		}
	}
	src_close(&s);
	(*env)->ReleaseStringUTFChars(env, file, f);
	return ok;
}

JNIEXPORT jint JNICALL Java_com_weldelix_andromedia_Export_Init(JNIEnv *env, jobject self)
{
	stopRender = 0;
	return 0;
}

JNIEXPORT jstring JNICALL Java_com_weldelix_andromedia_Export_abortRendering(JNIEnv *env, jobject self)
{
	stopRender = 1;
	return NULL;
}

static const char *param(JNIEnv *env, jobjectArray a, int i, char *buf)
{
	jstring s = (*env)->GetObjectArrayElement(env, a, i);

	buf[0] = 0;
	if (s)
	{
		(*env)->GetStringUTFRegion(env, s, 0, (*env)->GetStringLength(env, s), buf);
		(*env)->DeleteLocalRef(env, s);
	}
	return buf;
}

/* The render in progress: one at a time */
static struct
{
	Src src;
	jbyteArray data;
	uint8_t *pix;
	int w, h, left, done;
	int64_t start;
} layers[2];
static AVFormatContext *oc;
static AVCodecContext *ec;
static AVFrame *fr;
static AVPacket *pk;
static struct SwsContext *sws;
static jmethodID renderFrame, getPixels, progress;
static jintArray pixels;
static uint8_t *argb;
static int W, H, fps;
static int64_t pts;

static void encode(AVFrame *f)
{
	avcodec_send_frame(ec, f);
	while (avcodec_receive_packet(ec, pk) >= 0)
	{
		pk->duration = 1;
		av_packet_rescale_ts(pk, ec->time_base, oc->streams[0]->time_base);
		av_interleaved_write_frame(oc, pk);
	}
}

static void layer_free(JNIEnv *env, int l)
{
	if (layers[l].data)
		(*env)->DeleteLocalRef(env, layers[l].data);
	free(layers[l].pix);
	src_close(&layers[l].src);
	memset(&layers[l], 0, sizeof(layers[l]));
}

/* Renders one output frame through Export and encodes it; 0 when the render must stop */
static int step(JNIEnv *env, jclass ex)
{
	jobject bitmap;
	int l, ls = W * 4;

	for (l = 0; l < 2; l++)
		if (layers[l].data && src_at(&layers[l].src, layers[l].start + layers[l].done * 1000LL / fps))
		{
			src_pixels(&layers[l].src, layers[l].w, layers[l].h, layers[l].pix);
			(*env)->SetByteArrayRegion(env, layers[l].data, 0, layers[l].w * layers[l].h * 4, (jbyte *)layers[l].pix);
		}
	bitmap = (*env)->CallStaticObjectMethod(env, ex, renderFrame, layers[0].data, layers[1].data, 0);
	if ((*env)->ExceptionCheck(env) || !bitmap)
		return 0;
	if (!getPixels)
		getPixels = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap), "getPixels", "([IIIIIII)V");
	/* getPixels gives ARGB ints, which lie in memory as B,G,R,A bytes */
	(*env)->CallVoidMethod(env, bitmap, getPixels, pixels, 0, W, 0, 0, W, H);
	(*env)->DeleteLocalRef(env, bitmap);
	if ((*env)->ExceptionCheck(env))
		return 0;
	(*env)->GetIntArrayRegion(env, pixels, 0, W * H, (jint *)argb);
	av_frame_make_writable(fr);
	sws_scale(sws, (const uint8_t * const *)&argb, &ls, 0, H, fr->data, fr->linesize);
	fr->pts = pts++;
	encode(fr);
	(*env)->CallStaticVoidMethod(env, ex, progress);
	for (l = 0; l < 2; l++)
	{
		layers[l].done++;
		if (layers[l].left > 0 && --layers[l].left == 0)
			layer_free(env, l);
	}
	return !stopRender && !(*env)->ExceptionCheck(env);
}

JNIEXPORT jstring JNICALL Java_com_weldelix_andromedia_Export_renderProject(JNIEnv *env, jobject self, jstring jout, jobjectArray p)
{
	static const int sizes[3][2] = {{1280, 720}, {640, 360}, {320, 240}};
	jclass ex = (*env)->GetObjectClass(env, self);
	jmethodID initLayer = (*env)->GetStaticMethodID(env, ex, "initLayer", "(IIII)V");
	jmethodID info = (*env)->GetStaticMethodID(env, ex, "setRenderInfoText", "(I)V");
	jobjectArray seqs, sq;
	const char *out = (*env)->GetStringUTFChars(env, jout, NULL);
	const AVCodec *codec;
	AVStream *st;
	char b[4096], type[32];
	int size = atoi(param(env, p, 2, b)), n, i, l, count = 0, keep, ok, hdr;
	float start, end, dur;

	renderFrame = (*env)->GetStaticMethodID(env, ex, "renderFrameAtPosition", "([B[BI)Landroid/graphics/Bitmap;");
	progress = (*env)->GetStaticMethodID(env, ex, "updateProgressBar", "()V");
	getPixels = NULL;
	fps = atoi(param(env, p, 5, b)) == 1 ? 30 : 24;
	W = sizes[size > 0 && size < 3 ? size : 0][0];
	H = sizes[size > 0 && size < 3 ? size : 0][1];
	pts = 0;

	av_log_set_level(AV_LOG_ERROR);
	/* The container follows the file's extension, the codec is the container's default one; 3GP's
	   default, H.263, takes only the CIF sizes, so MPEG-4, which 3GP also holds, stands in for it */
	oc = NULL;
	if (avformat_alloc_output_context2(&oc, NULL, NULL, out) < 0 || !(codec = avcodec_find_encoder(
			oc->oformat->video_codec == AV_CODEC_ID_H263 ? AV_CODEC_ID_MPEG4 : oc->oformat->video_codec)))
	{
		avformat_free_context(oc);
		(*env)->ReleaseStringUTFChars(env, jout, out);
		return NULL;
	}
	st = avformat_new_stream(oc, NULL);
	ec = avcodec_alloc_context3(codec);
	ec->width = W;
	ec->height = H;
	ec->time_base = (AVRational){1, fps};
	ec->framerate = (AVRational){fps, 1};
	ec->pix_fmt = codec->pix_fmts ? codec->pix_fmts[0] : AV_PIX_FMT_YUV420P;
	ec->gop_size = 12;
	ec->max_b_frames = 0;
	if (oc->oformat->flags & AVFMT_GLOBALHEADER)
		ec->flags |= AV_CODEC_FLAG_GLOBAL_HEADER;
	ok = avcodec_open2(ec, codec, NULL) >= 0 && avio_open(&oc->pb, out, AVIO_FLAG_WRITE) >= 0;
	avcodec_parameters_from_context(st->codecpar, ec);
	st->time_base = ec->time_base;
	ok = hdr = ok && avformat_write_header(oc, NULL) >= 0;
	fr = av_frame_alloc();
	fr->format = ec->pix_fmt;
	fr->width = W;
	fr->height = H;
	av_frame_get_buffer(fr, 0);
	pk = av_packet_alloc();
	sws = sws_getContext(W, H, AV_PIX_FMT_BGRA, W, H, ec->pix_fmt, SWS_BILINEAR, NULL, NULL, NULL);
	argb = malloc(W * H * 4);
	pixels = (*env)->NewIntArray(env, W * H);

	(*env)->CallStaticVoidMethod(env, ex, info, 0);
	seqs = (*env)->GetObjectArrayElement(env, p, 8);
	n = (*env)->GetArrayLength(env, seqs);
	for (i = 0; i < n && ok && !stopRender; i++)
	{
		sq = (*env)->GetObjectArrayElement(env, seqs, i);
		if (!strcmp(param(env, sq, 1, type), "transition"))
			continue;

		/* Sequences alternate between the layers, so a cross-fade has one on each */
		l = count++ % 2;
		layer_free(env, l);
		start = atof(param(env, sq, 3, b));
		end = atof(param(env, sq, 4, b));
		dur = atof(param(env, sq, 5, b));
		layers[l].w = W;
		layers[l].h = H;
		if (!strcmp(type, "video"))
		{
			dur = end - start;
			layers[l].start = (int64_t)start;
			if (src_open(&layers[l].src, param(env, sq, 2, b), 1))
			{
				layers[l].w = layers[l].src.cc->width;
				layers[l].h = layers[l].src.cc->height;
				layers[l].pix = malloc(layers[l].w * layers[l].h * 4 + FRAME_PAD);
				layers[l].data = (*env)->NewByteArray(env, layers[l].w * layers[l].h * 4);
				src_seek(&layers[l].src, layers[l].start);
			}
		}
		/* As SequenceRenderer counts them: the duration in seconds times the frame rate */
		layers[l].left = (int)(dur / 1000.0f * fps);
		(*env)->CallStaticVoidMethod(env, ex, initLayer, l, i, layers[l].w, layers[l].h);
		ok = !(*env)->ExceptionCheck(env);

		/* A following transition starts the next sequence half a second before this one ends */
		keep = 0;
		if (i + 1 < n && !strcmp(param(env, (*env)->GetObjectArrayElement(env, seqs, i + 1), 1, type), "transition"))
			keep = (int)(0.5f * fps);
		while (ok && layers[l].left > keep)
			ok = step(env, ex);
	}
	while (ok && (layers[0].left > 0 || layers[1].left > 0))
		ok = step(env, ex);

	/* No audio is mixed: the output holds the video stream only */
	if (hdr)
	{
		encode(NULL);
		av_write_trailer(oc);
	}
	avio_closep(&oc->pb);
	avformat_free_context(oc);
	avcodec_free_context(&ec);
	av_frame_free(&fr);
	av_packet_free(&pk);
	sws_freeContext(sws);
	free(argb);
	layer_free(env, 0);
	layer_free(env, 1);
	(*env)->ReleaseStringUTFChars(env, jout, out);
	if (ok && !(*env)->ExceptionCheck(env))
	{
		(*env)->CallStaticVoidMethod(env, ex, info, 1);
		(*env)->CallStaticVoidMethod(env, ex, (*env)->GetStaticMethodID(env, ex, "renderFinish", "()V"));
	}
	return jout;
}
