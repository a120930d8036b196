package model

/** Told when the picture control is ready to be read (TvControlBase.registerListener). */
fun interface PictureListener {
    fun onPictureChanged()
}
