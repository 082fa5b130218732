/*
 * Stand-in for the native token library "token" (libtoken.so) that NetworkCenter calls.
 * The token is the 64-bit FNV-1a hash of the UTF-8 bytes of salt followed by stamp,
 * written as 16 lowercase hex digits.
 */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>

static uint64_t hash_string(JNIEnv *env, jstring s, uint64_t h)
{
	const char *chars;
	const unsigned char *p;

	if (s == NULL)
		return h;
	chars = (*env)->GetStringUTFChars(env, s, NULL);
	if (chars == NULL)
		return h;
	for (p = (const unsigned char *) chars; *p; p++) {
		h ^= *p;
		h *= 1099511628211ULL;
	}
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return h;
}

JNIEXPORT jstring JNICALL
Java_com_solbelor_empire_network_NetworkCenter_jniGenerateToken(JNIEnv *env, jclass cls,
		jstring salt, jstring timeStamp)
{
	char out[17];
	uint64_t h = 14695981039346656037ULL;

	h = hash_string(env, salt, h);
	h = hash_string(env, timeStamp, h);
	snprintf(out, sizeof out, "%016llx", (unsigned long long) h);
	return (*env)->NewStringUTF(env, out);
}
