/*
 * Connects Java to native functions taking four C ints with no result. The ints are passed as
 * target, internalformat, width and height. invoke forwards them to a function given by address,
 * and allocate wraps a Java Function as a native address, both from the shared DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLRENDERBUFFERSTORAGEEXTPROC{
    PFNGLRENDERBUFFERSTORAGEEXTPROC(){}
    /**
     * Four C int parameters in a fixed order; apply and invoke list them in the same order, so
     * swapping width and height here would silently swap them across the boundary.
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
                    PFNGLRENDERBUFFERSTORAGEEXTPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * The stub is bound to fi through UP_MH and lives only as long as arena.
     */
    public static MemorySegment allocate(PFNGLRENDERBUFFERSTORAGEEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * Values are passed through unchanged, so width and height keep their Java int range,
         * including negatives, with no checks in this class.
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
            throw new AssertionError("should not reach here", ex);
        }
    }




}
