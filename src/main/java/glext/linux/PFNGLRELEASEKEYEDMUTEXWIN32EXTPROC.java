/*
 * Connects Java to native functions that take a C int and a C long and return a C char. invoke
 * calls such a function by address and hands back its byte result. allocate exposes a Java
 * Function whose apply returns that byte.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC{
    PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC(){}
    /**
     * Unlike the void descriptors, of() puts the C_CHAR return layout first, followed by the int
     * and long parameter layouts.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of( glext_h.C_CHAR,
		 glext_h.C_INT,
		 glext_h.C_LONG);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        /**
         * The byte returned here becomes the C char result seen by the native caller.
         */
        byte apply(
			int memory,
			long key );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC.Function.class,
                    "apply",
                    DESC);

    public static MemorySegment allocate(PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        public static byte invoke(
		 MemorySegment funcPtr,
		 int memory,
		 long key ) {
        try {
            // The (byte) cast sets the call-site return type that invokeExact requires; without it
            // the call would not match (MemorySegment, int, long)byte and would fail at run time.
            return (byte) 
                    DOWN_MH.invokeExact(
						 funcPtr,
						 memory,
						 key );
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }




}
