/*
 * Connects Java to native functions that take no arguments and return nothing. invoke calls one
 * through its address, and allocate turns a Java Function into such an address.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLRELEASESHADERCOMPILERPROC{
    PFNGLRELEASESHADERCOMPILERPROC(){}
    /**
     * An empty void descriptor, so the downcall handle's only parameter is the target address.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid();
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply();
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLRELEASESHADERCOMPILERPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * The stub stays valid only while arena is open; a later native call through it is not
     * allowed.
     */
    public static MemorySegment allocate(PFNGLRELEASESHADERCOMPILERPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * funcPtr is the sole argument because DESC lists no C parameters.
         */
        public static void invoke(
		 MemorySegment funcPtr
) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr );
        } catch (Throwable ex) {
            // Whatever the native call or invokeExact throws is rethrown as an AssertionError
            // carrying it as the cause.
            throw new AssertionError("should not reach here", ex);
        }
    }




}
