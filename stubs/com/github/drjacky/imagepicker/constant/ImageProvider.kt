// Stand-in for the image picker library (com.github.Drjacky:ImagePicker, not served here): where a picture comes from.
package com.github.drjacky.imagepicker.constant

enum class ImageProvider { GALLERY, CAMERA, FRONT_CAMERA, BOTH }
