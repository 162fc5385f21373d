/*
 * Connects Java to native functions of four C ints and a void result. invoke calls one by address
 * with target, internalformat, width and height, and allocate produces a native address that calls
 * a Java Function, both using DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLRENDERBUFFERSTORAGEPROC{
    PFNGLRENDERBUFFERSTORAGEPROC(){}
    /**
     * Same four-int void shape as the EXT variant; the two classes are kept separate, so a change
     * to one does not affect the other.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_INT,
		 glext_h.C_INT,
		 glext_h.C_INT,
		 glext_h.C_INT);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply(
			int target,
			int internalformat,
			int width,
			int height );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLRENDERBUFFERSTORAGEPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * Once arena closes, the stub address is invalid, and native code holding it must not call it
     * again.
     */
    public static MemorySegment allocate(PFNGLRENDERBUFFERSTORAGEPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * invokeExact sees the exact type (MemorySegment, int, int, int, int)void from these
         * declared parameters.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 int target,
		 int internalformat,
		 int width,
		 int height ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 target,
						 internalformat,
						 width,
						 height );
        } catch (Throwable ex) {
            // Any failure in the native call reaches the caller only as an AssertionError wrapping
            // the original Throwable.
            throw new AssertionError("should not reach here", ex);
        }
    }




}
