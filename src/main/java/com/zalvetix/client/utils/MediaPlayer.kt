package com.zalvetix.client.utils

import android.app.Activity
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build

/**
 * Only one player and one ringtone are held at a time. Each play call first ends the one it
 * replaces, so stop reaches whatever still plays.
 */
class MediaPlayer {

    var mMediaPlayer: android.media.MediaPlayer? = null
    var ringtone: Ringtone? = null

    init {
        mInstance = this
    }

    companion object {

        lateinit var mInstance: MediaPlayer
    }

    fun playSound(activity: Activity, sound: Int) {
        mMediaPlayer?.release()
        // create() returns a player already prepared for the raw resource.
        mMediaPlayer = android.media.MediaPlayer.create(activity, sound)
        // AudioAttributes exists from Lollipop onward. Earlier versions fall back to the
        // voice-call stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            val audioAttributesBuilder = AudioAttributes.Builder()
            audioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            audioAttributesBuilder.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
            mMediaPlayer!!.setAudioAttributes(audioAttributesBuilder.build())
        } else {
            mMediaPlayer!!.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
        }
        // The sound loops until stopSound is called.
        mMediaPlayer!!.isLooping = true
        mMediaPlayer!!.start()
    }

    fun stopSound() {
        // The player is released, so a later call finds none.
        if (mMediaPlayer?.isPlaying == true) {
            mMediaPlayer!!.stop()
        }
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    fun playRingTone(activity: Activity) {

        val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone?.stop()
         ringtone = RingtoneManager.getRingtone(activity, ringtoneUri)
        ringtone!!.play()
    }

    fun stopRingTone() {
        ringtone?.stop()
    }

}
