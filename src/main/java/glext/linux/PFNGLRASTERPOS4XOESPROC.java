/*
 * Connects Java to native functions that take four C ints and return nothing. invoke forwards x,
 * y, z and w to a function given by address. allocate turns a Java Function into a native address
 * with the same signature, and both use DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLRASTERPOS4XOESPROC{
    PFNGLRASTERPOS4XOESPROC(){}
    /**
     * Four C int parameters and a void result; adding or reordering an entry here must be mirrored
     * in Function.apply and invoke.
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
			int x,
			int y,
			int z,
			int w );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLRASTERPOS4XOESPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * UP_MH.bindTo(fi) fixes the receiver, so native callers reach fi.apply(x, y, z, w) directly
     * through the stub, valid until arena closes.
     */
    public static MemorySegment allocate(PFNGLRASTERPOS4XOESPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * No result is read back, so invokeExact is called as a statement with a void call-site
         * type.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 int x,
		 int y,
		 int z,
		 int w ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 x,
						 y,
						 z,
						 w );
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }




}
