/*
 * Loads the saved and draft file lists concurrently within one coroutine scope, then shows at most
 * three entries of each in the home activity's two adapters.
 */
package com.pelvilia.photoeffects.effectnature.screens.home

import com.pelvilia.photoeffects.effectnature.utils.getMyDraftFiles
import com.pelvilia.photoeffects.effectnature.utils.getMySavedFiles
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ResumeListsLoader(private val homeActivity: HomeActivity) {

    suspend fun load() = coroutineScope {
        val saved = async { homeActivity.getMySavedFiles() }
        val draft = async { homeActivity.getMyDraftFiles() }

        // Both lists are awaited before either adapter is updated
        val savedList = saved.await()
        val draftList = draft.await()
        // take(3) trims a list of five saved files to its first three, while shorter or empty
        // lists pass through whole.
        homeActivity.savedAdapter.swapData(savedList.take(3))
        homeActivity.draftAdapter.swapData(draftList.take(3))
    }
}
