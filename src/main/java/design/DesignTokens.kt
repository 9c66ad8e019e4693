package design

/** The design system's text sizes and line heights, under the package the section list imports them from. */
typealias FontSize = typography.FontSize

typealias LineHeight = typography.LineHeight
