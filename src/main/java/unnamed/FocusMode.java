/*
 * Four focus modes; their declaration order fixes each ordinal.
 */
package unnamed;

public enum FocusMode
{
   AUTO,
   CONTINUOUS,
   INFINITY,
   MACRO;

   private FocusMode()
   {
   }
}
