/*
 * Builds a semantics tree over a tree of Link layout nodes. Children are found by walking down to
 * the nearest attached, active Links whose nodes pass has(8), and the parent by walking back up.
 * When merging is enabled and the config merges descendants, the node reports its nearest merging
 * descendants as children, and its merged config folds in the properties of non-merging
 * descendants through each key's merge policy. Fake nodes, which getUnmergedChildren builds from a
 * content description, have no children and borrow their parent's holder for bounds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SemanticsNode {
    public final ModifierNode modifier;
    public final boolean mergingEnabled;
    public final Link layoutNode;
    public final SemanticsConfig config;
    public final int id;
    /**
     * Set only by fakeSemanticsNode, together with fakeNodeParent.
     */
    public boolean isFakeNode;
    public SemanticsNode fakeNodeParent;

    public SemanticsNode(ModifierNode modifier, boolean mergingEnabled, Link layoutNode, SemanticsConfig config) {
        this.modifier = modifier;
        this.mergingEnabled = mergingEnabled;
        this.layoutNode = layoutNode;
        this.config = config;
        this.id = layoutNode.id;
    }

    // Bit 1 of the mask selects the first default, bit 2 the second.
    public static List getChildrenWithDefaults(SemanticsNode node, int mask) {
        // With mask 0 this calls getChildren(false, true); with mask 3 it calls
        // getChildren(!node.mergingEnabled, false).
        return node.getChildren((mask & 1) != 0 ? !node.mergingEnabled : false, (mask & 2) == 0);
    }

    public final SemanticsNode fakeSemanticsNode(SemanticsRole role, DatabaseAction properties) {
        SemanticsConfig config = new SemanticsConfig();
        // The fake config starts neither merging nor clearing, and only the properties callback
        // fills it.
        config.mergingDescendants = false;
        config.clearingSemantics = false;
        properties.invoke(config);
        SemanticsPropertiesNode modifierNode = new SemanticsPropertiesNode(properties);
        // The fake id is this id plus 2000000000, so node 5 gets 2000000005.
        Link link = new Link(this.id + 2000000000, true);
        SemanticsNode node = new SemanticsNode(modifierNode, false, link, config);
        node.isFakeNode = true;
        node.fakeNodeParent = this;
        return node;
    }

    public final void findChildren(Link link, ArrayList list) {
        ObjectVector children = link.getChildren();
        int size = children.size;
        if (size > 0) {
            Object[] content = children.content;
            int i = 0;
            do {
                Link child = (Link) content[i];
                // Detached or deactivated children are skipped together with their whole subtrees.
                if (child.isAttached() && !child.deactivated) {
                    // A matching child ends the descent on that branch; otherwise its own children
                    // are searched. For A without the match holding B with it, and B holding C
                    // with it, only B is added.
                    if (child.nodes.has(8)) {
                        list.add(TypeUtils.createSemanticsNode(child, this.mergingEnabled));
                    } else {
                        findChildren(child, list);
                    }
                }
                i++;
            } while (i < size);
        }
    }

    public final Holder findHolder() {
        // A fake node's Link is created fresh in fakeSemanticsNode, so its holder comes from the
        // merging parent, which for fake nodes is fakeNodeParent.
        if (this.isFakeNode) {
            SemanticsNode parent = getMergingParent();
            if (parent != null) {
                return parent.findHolder();
            }
            return null;
        }
        TypeUtils.checkLayoutNode(this.layoutNode);
        return NodeUtils.getHolder(this.modifier, 8);
    }

    public final void collectMergingDescendants(ArrayList list) {
        List children = getUnmergedChildren(false);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            SemanticsNode child = (SemanticsNode) children.get(i);
            // A merging child is collected whole and not entered; a clearing child stops the
            // search below it; any other child is searched recursively.
            if (child.isMergingDescendants()) {
                list.add(child);
            } else if (!child.config.clearingSemantics) {
                child.collectMergingDescendants(list);
            }
        }
    }

    public final Bounds getBoundsInRoot() {
        Holder holder = findHolder();
        if (holder != null) {
            // A holder whose node is detached counts as no holder, giving Bounds.EMPTY.
            if (!holder.getNode().isAttached) {
                holder = null;
            }
            if (holder != null) {
                return ParcelReader.findRoot(holder).getLocalBounds(holder, true);
            }
        }
        return Bounds.EMPTY;
    }

    public final Bounds getBounds() {
        Holder holder = findHolder();
        if (holder != null) {
            if (!holder.getNode().isAttached) {
                holder = null;
            }
            if (holder != null) {
                return ParcelReader.boundsOf(holder);
            }
        }
        return Bounds.EMPTY;
    }

    public final List getChildren(boolean includeCleared, boolean includeFakeNodes) {
        // A clearing node yields no children unless includeCleared is set; a merging node then
        // reports its merging descendants and ignores includeFakeNodes.
        if (!includeCleared && this.config.clearingSemantics) {
            return EmptyList.INSTANCE;
        }
        if (isMergingDescendants()) {
            ArrayList list = new ArrayList();
            collectMergingDescendants(list);
            return list;
        }
        return getUnmergedChildren(includeFakeNodes);
    }

    public final SemanticsConfig getMergedConfig() {
        boolean isMergingDescendants = isMergingDescendants();
        SemanticsConfig config = this.config;
        if (!isMergingDescendants) {
            return config;
        }
        // The merged config is a copy, so this.config keeps only the node's own values after
        // mergeConfig adds those of its descendants.
        SemanticsConfig merged = new SemanticsConfig();
        merged.mergingDescendants = config.mergingDescendants;
        merged.clearingSemantics = config.clearingSemantics;
        merged.values.putAll(config.values);
        mergeConfig(merged);
        return merged;
    }

    public final SemanticsNode getMergingParent() {
        SemanticsNode parent = this.fakeNodeParent;
        if (parent != null) {
            return parent;
        }
        Link layoutNode = this.layoutNode;
        boolean merging = this.mergingEnabled;
        Link node;
        // The labelled block keeps node only when the loop breaks on a merging ancestor; any other
        // exit sets it to null.
        search: {
            // Prefer the closest ancestor that merges its descendants.
            if (merging) {
                for (node = layoutNode.getParent(); node != null; node = node.getParent()) {
                    SemanticsConfig config = node.getSemanticsConfig();
                    if (config != null && config.mergingDescendants) {
                        break search;
                    }
                }
            }
            node = null;
        }
        // Without a merging ancestor, the nearest ancestor passing has(8) is used; reaching the
        // root gives null.
        if (node == null) {
            node = layoutNode.getParent();
            while (node != null) {
                if (node.nodes.has(8)) {
                    break;
                }
                node = node.getParent();
            }
        }
        if (node == null) {
            return null;
        }
        return TypeUtils.createSemanticsNode(node, merging);
    }

    public final SemanticsConfig getUnmergedConfig() {
        return this.config;
    }

    public final boolean isMergingDescendants() {
        return this.mergingEnabled && this.config.mergingDescendants;
    }

    public final void mergeConfig(SemanticsConfig target) {
        // A clearing node contributes nothing from its subtree.
        if (!this.config.clearingSemantics) {
            List children = getUnmergedChildren(false);
            int size = children.size();
            for (int i = 0; i < size; i++) {
                SemanticsNode child = (SemanticsNode) children.get(i);
                // Merging children are skipped along with their subtrees, since their own merged
                // config gathers those values.
                if (!child.isMergingDescendants()) {
                    SemanticsConfig childConfig = child.config;
                    LinkedHashMap values = target.values;
                    for (Map.Entry entry : (Set<Map.Entry>) childConfig.values.entrySet()) {
                        PropertyKey key = (PropertyKey) entry.getKey();
                        Object value = entry.getValue();
                        Object current = values.get(key);
                        // The policy gets the value gathered so far, null if none, and the child's
                        // value; a null result leaves the entry as it was.
                        Object mergedValue = key.mergePolicy.invoke(current, value);
                        if (mergedValue != null) {
                            values.put(key, mergedValue);
                        }
                    }
                    // Recursing after the copy means a child's values are merged before those of
                    // its descendants, in depth-first order.
                    child.mergeConfig(target);
                }
            }
        }
    }

    public final List getUnmergedChildren(boolean includeFakeNodes) {
        if (this.isFakeNode) {
            return EmptyList.INSTANCE;
        }
        ArrayList list = new ArrayList();
        findChildren(this.layoutNode, list);
        if (includeFakeNodes) {
            SemanticsConfig config = this.config;
            LinkedHashMap values = config.values;
            Object roleValue = values.get(SemanticsKeys.ROLE);
            SemanticsRole role = (SemanticsRole) (roleValue == null ? null : roleValue);
            PropertyKey descriptionKey = SemanticsKeys.CONTENT_DESCRIPTION;
            // A fake child is added only when fake nodes are asked for, the config has a content
            // description and merges descendants, and at least one real child was found.
            if (values.containsKey(descriptionKey) && !list.isEmpty() && config.mergingDescendants) {
                Object descriptionValue = values.get(descriptionKey);
                List descriptions = (List) (descriptionValue == null ? null : descriptionValue);
                String description = descriptions != null ? (String) CollectionUtils.firstOrNull(descriptions) : null;
                if (description != null) {
                    // It goes in at index 0, ahead of the real children, and only when the first
                    // description string is non-null.
                    list.add(0, fakeSemanticsNode(null, new DispatchLambda(description, 19)));
                }
            }
        }
        return list;
    }
}
