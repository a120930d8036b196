package display

// the MiTV picture adapter's names of the picture model
typealias ColorTempData = model.WhiteBalance
typealias PictureListener = model.PictureListener
