// Stand-in for a minified library name: Material 3's ModalBottomSheetProperties under androidx.compose.material3.W0_2:
// W0_2(defaults, shouldDismissOnBackPress) with the secure-flag policy left at its default (the defaults mask).
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun W0_2(defaults: Int, shouldDismissOnBackPress: Boolean): ModalBottomSheetProperties =
    ModalBottomSheetProperties(shouldDismissOnBackPress = shouldDismissOnBackPress)
