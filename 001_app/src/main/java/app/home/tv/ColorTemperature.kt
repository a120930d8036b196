package app.home.tv

// TvControlBase.getColorTemperature() answers the current source input as the app's input source
typealias ColorTemperature = TvSource
