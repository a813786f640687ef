/*
 * Registering a definition passes registry.get2's result for it to RememberHelper.consume.
 */
package app.registration

import common.RememberHelper
import definitions.Definition
import app.state.StateMap

class DefinitionRegistry {

    val registry: StateMap = StateMap()

    fun register(definition: Definition) {
        RememberHelper.consume(registry.get2(definition))
    }
}
