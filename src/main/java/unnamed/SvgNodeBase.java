/*
 * Gives SVG container nodes their shared state: an id, an ordered child list, and the optional
 * conditional sets for required features, extensions and class names, each exposed through plain
 * getters and setters. The sets start null, meaning not given. Required formats always read as
 * null, and fonts passed in are discarded.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SvgNodeBase extends SvgObject implements SvgCollection, SvgConditional
{
   public String       id = null;
   public List         children = new ArrayList();
   public HashSet      requiredFeatures = null;
   public HashSet      requiredExtensions = null;
   public HashSet      classNames = null;

   @Override
   public final List
getChildren()
   {
      return children;
   }

   /**
    * Left non-final so subclasses can limit which children they accept by throwing
    * SVGParseException; this version appends in call order and takes any child.
    */
   @Override
   public void
addChild(SvgChild child)
                                                       throws SVGParseException
   {
      children.add(child);
   }

   @Override
   public final String
getId()
   {
      return id;
   }

   @Override
   public final void
setId(String id)
   {
      this.id = id;
   }

   @Override
   public final Set
getRequiredFeatures()
   {
      return requiredFeatures;
   }

   @Override
   public final void
setRequiredFeatures(HashSet features)
   {
      this.requiredFeatures = features;
   }

   @Override
   public final Set
getRequiredExtensions()
   {
      return requiredExtensions;
   }

   @Override
   public final void
setRequiredExtensions(HashSet extensions)
   {
      this.requiredExtensions = extensions;
   }

   @Override
   public final Set
getRequiredFormats()
   {
       // Not supported
       return null;
   }

   @Override
   public final void
setRequiredFonts(HashSet fonts)
   {
       // Not supported
   }

   @Override
   public final Set
getClassNames()
   {
      return classNames;
   }

   @Override
   public final void
setClassNames(HashSet classNames)
   {
      this.classNames = classNames;
   }
}
