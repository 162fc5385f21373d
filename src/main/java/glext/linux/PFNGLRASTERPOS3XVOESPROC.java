/*
 * Connects Java to native functions that take one pointer argument and return nothing. invoke
 * calls such a function by address, and allocate exposes a Java Function as a native pointer built
 * from the shared DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLRASTERPOS3XVOESPROC{
    PFNGLRASTERPOS3XVOESPROC(){}
    /**
     * The single C pointer is seen in Java as a MemorySegment, both in apply and in invoke.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_POINTER);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply(
			MemorySegment coords );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLRASTERPOS3XVOESPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * The stub is bound to fi and lives as long as arena does; after the arena closes, the address
     * is invalid.
     */
    public static MemorySegment allocate(PFNGLRASTERPOS3XVOESPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * invokeExact needs the static types (MemorySegment, MemorySegment) to match the handle
         * exactly, which the declared parameters guarantee.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 MemorySegment coords ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 coords );
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }




}
