/*
 * Renders a tree of labels as indented text.
 */
package app.ads

data class TreeNode(val node: String, val children: List<TreeNode>) {
    fun toTreeString(): String = buildString {
        append(node)
        children.forEachIndexed { childIndex, child ->
            val isLast = childIndex == children.lastIndex
            lines(child.toTreeString()).forEachIndexed { index, s ->
                append("\n")
                // A child's first line gets a branch mark, and its later lines get a bar or, under
                // the last child, blanks; node a with leaves b and c yields the lines a, ├── b and
                // └── c.
                append(if (index == 0) { if (isLast) "└── " else "├── " } else { if (isLast) "    " else "│   " })
                append(s)
            }
        }
    }

    private fun lines(s: String): Sequence<String> = s.lineSequence()
}
