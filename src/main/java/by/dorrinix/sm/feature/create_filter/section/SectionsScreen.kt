package by.dorrinix.sm.feature.create_filter.section

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.SelectionState
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.section.Categories
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import model.SectionItem
import org.koin.java.KoinJavaComponent

/**
 * The sections picker, SectionsActivity's content (R8 left only its call in SectionIconComposable; the screen's own
 * body is not in the tree, so this is its smallest working form): the sections of the categories
 * (CategoriesSourceInteractor, cached or loaded), each checked while it is in the subscription's shared
 * SelectionState.items; the apply button stores the checked ones there and closes the picker with RESULT_OK
 * (CreateFilterActivity reads them on request 114).
 */
@Composable
fun SectionsScreen() {
    val activity = LocalContext.current as Activity
    val selection = remember { KoinJavaComponent.get<SelectionState>(SelectionState::class.java) }
    val interactor = remember { KoinJavaComponent.get<CategoriesSourceInteractor>(CategoriesSourceInteractor::class.java) }
    var categories by remember { mutableStateOf(interactor.categoriesCache.categories) }
    var loadError by remember { mutableStateOf<Throwable?>(null) }
    var attempt by remember { mutableStateOf(0) }
    DisposableEffect(interactor, attempt) {
        @Suppress("UNCHECKED_CAST")
        val load = (interactor.loadCategories() as Observable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadError = null; categories = it as Categories }, { loadError = it })
        onDispose { load.dispose() }
    }
    @Suppress("UNCHECKED_CAST") // SelectionState holds its lists as raw ArrayLists
    val checked = remember { mutableStateListOf<Section>().apply { addAll(selection.items as List<Section>) } }
    val sections = categories?.categoryWithSections.orEmpty().flatMap { it.sections }
    Column(Modifier.fillMaxSize()) {
        loadError?.let { error ->
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(error.localizedMessage ?: error.toString(), Modifier.weight(1f))
                Button(onClick = { loadError = null; attempt++ }) {
                    Text(stringResource(R.string.customer_retry_button))
                }
            }
        }
        SectionsListContent(
            Modifier.weight(1f),
            NetworkSuccess(List::class.java, sections),
            checked,
            null,
            { section ->
                // A tap unchecks a checked section, else checks it.
                if (!checked.removeAll { it.id == (section as Section).id }) checked.add(section as Section)
                Unit
            },
            null,
            true,
            false,
        )
        Button(
            onClick = {
                selection.items.clear()
                selection.items.addAll(checked)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(stringResource(R.string.filter_apply))
        }
    }
}

/**
 * The picker's list (R8 kept a recomposition of it as SectionContentLambda): the sections (or section items) of a
 * successful [result], each checked while [selected] holds one with its id (or the id itself); a tap hands it to
 * [onToggle]. While
 * [result] is loading or failed the list is empty. [onQuery] and [onRetry] (a search text) and [enabled]/[isDetail]
 * are taken as the callers pass them; this list has no search field.
 */
@Composable
fun SectionsListContent(
    modifier: Modifier?,
    result: NetworkResult<*>?,
    selected: List<*>?,
    onQuery: Function1<Any?, Any?>?,
    onToggle: Function1<Any?, Any?>?,
    onRetry: Function1<Any?, Any?>?,
    enabled: Boolean,
    isDetail: Boolean,
) {
    // Only sections and section items are rows (a search list also carries its query item).
    val items = ((result as? NetworkSuccess<*>)?.body as? List<*> ?: emptyList<Any?>()).filter { idOf(it) != null }
    val selectedIds = selected.orEmpty().map { idOf(it) }
    LazyColumn(modifier ?: Modifier) {
        items(items) { item ->
            Row(
                Modifier.fillMaxWidth().clickable(enabled = enabled) { onToggle?.invoke(item) }
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked = idOf(item) in selectedIds, onCheckedChange = { onToggle?.invoke(item) }, enabled = enabled)
                Text(
                    when (item) {
                        is Section -> item.name ?: ""
                        is SectionItem -> item.name
                        else -> item.toString()
                    },
                )
            }
        }
    }
}

private fun idOf(item: Any?): Int? = when (item) {
    is Int -> item
    is Section -> item.id
    is SectionItem -> item.id
    else -> null
}
