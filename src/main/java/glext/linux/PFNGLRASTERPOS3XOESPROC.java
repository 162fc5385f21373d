/*
 * Connects Java to native functions that take three C ints and return nothing, in both directions.
 * invoke calls such a function through its address, and allocate wraps a Java Function as a native
 * function pointer. Both directions share the one descriptor DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLRASTERPOS3XOESPROC{
    PFNGLRASTERPOS3XOESPROC(){}
    /**
     * Three C ints in, no result: the upcall stub, the downcall handle and Function.apply must all
     * keep this shape.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_INT,
		 glext_h.C_INT,
		 glext_h.C_INT);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply(
			int x,
			int y,
			int z );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLRASTERPOS3XOESPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * The stub stays callable only while arena is open; once the arena closes, the returned
     * address must no longer be handed to native code.
     */
    public static MemorySegment allocate(PFNGLRASTERPOS3XOESPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * funcPtr is the native function's address, passed as the first argument ahead of x, y and
         * z.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 int x,
		 int y,
		 int z ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 x,
						 y,
						 z );
        } catch (Throwable ex) {
            // Any Throwable from the call, checked or unchecked, leaves this method wrapped in an
            // AssertionError.
            throw new AssertionError("should not reach here", ex);
        }
    }




}
