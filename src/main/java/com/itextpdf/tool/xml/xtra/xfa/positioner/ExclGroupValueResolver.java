package com.itextpdf.tool.xml.xtra.xfa.positioner;

/**
 * Resolves the value of an ExclGroupPositioner.
 * <p>
 * Both, the ExclGroupPositioner and its children, can have defined rawValue
 * attributes. If the ExclGroupPositioner and the FieldPositioner both have a
 * rawValue, then the FieldPositioner overwrites the value of the
 * ExclGroupPositioner, not vice versa.
 * <p>
 * This class should especially treat the case, when the otherwise correct value
 * returned by FieldPositioner.getValue() doesn't match its "on" value, and such
 * shouldn't be treated as the correct value for the ExclGroupPositioner.
 */
class ExclGroupValueResolver {
  public ExclGroupValueResolver(ExclGroupPositioner exclGroupPositioner) {
    this.exclGroupPositioner = exclGroupPositioner;
  }

  /**
   * Called with a child's new and previous raw values. A child value that matches its on value
   * becomes the group value, and the other radio children are switched off.
   */
  void propagateValueFromChildToParent(Object rawValue, Object prevValue, FieldPositioner fieldPositioner) {
    // Prevent bouncing calls between children and parent
    if (isInPropagationProcess) {
      return;
    }

    isInPropagationProcess = true;
    if (fieldPositioner.correspondsToOnValue(rawValue)) {
      exclGroupPositioner.setRawValue(rawValue);
      propagateValueToChildren(rawValue);
    }
    // Reset the group value if the previous value corresponded to the "on" value but the new one doesn't:
    else if (fieldPositioner.correspondsToOnValue(prevValue)) {
      exclGroupPositioner.setRawValue("");
    }
    // Ignore new value if it does not correspond to an "on":
    isInPropagationProcess = false;
  }

  boolean propagateValueFromParentToChildren(Object rawValue) {
    // Prevent bouncing calls between children and parent
    if (isInPropagationProcess) {
      // During a running propagation this returns true, so put stores the value unchanged.
      return true;
    }

    isInPropagationProcess = true;
    // For example, setting the group to "2" gives "2" to the child whose on value is "2", sets the
    // others to null, and returns true. A value that no child accepts clears every child and
    // returns false, so the group stores "".
    boolean foundChildWithCorrespondingOnValue = propagateValueToChildren(rawValue);
    isInPropagationProcess = false;
    return foundChildWithCorrespondingOnValue;
  }

  private boolean propagateValueToChildren(Object rawValue) {
    boolean foundChildWithCorrespondingOnValue = false;

    for (Positioner child : exclGroupPositioner.childElements) {
      if (child instanceof FieldPositioner) {
        FieldPositioner fieldPos = (FieldPositioner) child;

        // Only check buttons inside a radio button list take part. Other children are left alone
        // and never count as a match.
        if (fieldPos.isCheckButtonInsideRadioButtonList()) {
          if (fieldPos.correspondsToOnValue(rawValue)) {
            // The loop does not stop at the first match, so every child whose on value matches
            // receives the value.
            fieldPos.setRawValue(rawValue);
            foundChildWithCorrespondingOnValue = true;
          } else {
            fieldPos.setRawValue(null);
          }
        }
      }
    }

    return foundChildWithCorrespondingOnValue;
  }

  private boolean isInPropagationProcess;
  private ExclGroupPositioner exclGroupPositioner;
}
