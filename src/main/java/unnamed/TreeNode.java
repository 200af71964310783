package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node linked both ways. addChild does not set the child's parent, and setParent does not add
 * the child, so callers keep both links consistent.
 */
public class TreeNode
{
    // long identifier
    private Long       id         = null;
    // code
    private Long       code       = null;
    // Name object
    private String     name       = null;
    // parent node
    private TreeNode   parent     = null;
    // children nodes
    private List<TreeNode> children   = new ArrayList<TreeNode>();
    // Is the node expanded or collapsed?
    private boolean    expanded   = true;
    // True if the item has been marked
    private boolean    checked    = false;
    // Space for any arbitrary object
    private Object     tag        = null;

    // Initialize the id, name and code
    public TreeNode(Long id, String name, Long code)
    {
        this.name = name;
        this.code = code;
        this.id = id;
    }

    // Get parent node
    public TreeNode getParent()
    {
        return parent;
    }

    // Set parent
    public void setParent(TreeNode parent)
    {
        this.parent = parent;
    }

    // Get children
    public List<TreeNode> getChildren()
    {
        return children;
    }

    // Is root?
    public boolean isRoot()
    {
        return parent == null;
    }

    // Is expanded?
    public boolean isExpanded()
    {
        return expanded;
    }

    // Set expand
    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    // Get name
    public String getName()
    {
        return name;
    }

    // Set name
    public void setName(String name)
    {
        this.name = name;
    }

    // Add a child if not already present
    public void addChild(TreeNode child)
    {
        // The check uses equals, which this class does not override, so only the same instance
        // counts as a duplicate.
        if (!children.contains(child))
        {
            children.add(child);
        }
    }

    // Return True if the node can expand
    public boolean isExpandable()
    {
        // Expanded and expandable share one flag, so setExpandable also changes isExpanded.
        return expanded;
    }

    // Set to extensible
    public void setExpandable(boolean expandable)
    {
        this.expanded = expandable;
    }

    // Set ID
    public void setId(Long id)
    {
        this.id = id;
    }

    // Set the code
    public void setCode(Long code)
    {
        this.code = code;
    }

    // Set the list of children
    public void setChildren(List<TreeNode> children)
    {
        // The given list is stored as is and later used by addChild. Passing null makes addChild
        // throw.
        this.children = children;
    }

    // True if the given node is an ancestor of this node
    public boolean hasAncestor(TreeNode node)
    {
        // Walks up the parent chain. Parent links must not form a cycle, or this recurses without
        // end.
        if (parent == null)
        {
            return false;
        }
        else if (parent.equals(node))
        {
            return true;
        }
        else
        {
            return parent.hasAncestor(node);
        }
    }

    // Depth
    public int getDepth()
    {
        // A root is at depth 0, its child at 1 and a grandchild at 2.
        if (parent == null)
        {
            return 0;
        }
        return parent.getDepth() + 1;
    }

    // True if any ancestor nodes are Collapsed
    public boolean hasCollapsedAncestor()
    {
        // Only ancestors are checked, never this node's own flag. A node is hidden when any
        // ancestor is collapsed.
        if (parent == null)
        {
            return false;
        }
        else if (!parent.isExpanded())
        {
            return true;
        }
        return parent.hasCollapsedAncestor();
    }

    // Is checked?
    public boolean isChecked()
    {
        return checked;
    }

    // get id
    public Long getId()
    {
        return id;
    }

    // get code
    public Long getCode()
    {
        return code;
    }

    // set check
    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public Object getTag()
    {
        return tag;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    @Override
    public String toString()
    {
        // Returns the name, which may be null.
        return getName();
    }
}
