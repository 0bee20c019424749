package content

import com.dalnolor.haby.android.data.repository.GameRepository

/**
 * Opens a lesson, by id or by a topic and lesson pair from a deep link.
 */
class LessonsUseCases(val repository: GameRepository)
