/*
 * Connects Java to native functions whose only argument is a pointer and whose result is void.
 * invoke makes the native call through a given address, while allocate builds a callable native
 * address from a Java Function, both sharing DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLRASTERPOS4XVOESPROC{
    PFNGLRASTERPOS4XVOESPROC(){}
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_POINTER);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        /**
         * coords arrives as a MemorySegment for the native pointer; its readable size depends on
         * how the Linker sizes pointer arguments, not on this interface.
         */
        void apply(
			MemorySegment coords );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLRASTERPOS4XVOESPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * The returned segment is the stub's entry address, owned by arena and unusable once that
     * arena is closed.
     */
    public static MemorySegment allocate(PFNGLRASTERPOS4XVOESPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        public static void invoke(
		 MemorySegment funcPtr,
		 MemorySegment coords ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 coords );
        } catch (Throwable ex) {
            // Failures of the downcall, including linkage or type errors from invokeExact, surface
            // only as an AssertionError with the cause attached.
            throw new AssertionError("should not reach here", ex);
        }
    }




}
