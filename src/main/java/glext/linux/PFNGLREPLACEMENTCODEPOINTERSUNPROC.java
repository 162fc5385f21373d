/*
 * Connects Java to native functions taking two C ints and a pointer, with no result. invoke passes
 * type, stride and pointer to a function given by address, and allocate turns a Java Function into
 * a native address with the same signature, both defined by DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLREPLACEMENTCODEPOINTERSUNPROC{
    PFNGLREPLACEMENTCODEPOINTERSUNPROC(){}
    /**
     * The parameter order is int, int, pointer, and the pointer maps to a MemorySegment in both
     * apply and invoke.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_INT,
		 glext_h.C_INT,
		 glext_h.C_POINTER);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply(
			int type,
			int stride,
			MemorySegment pointer );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLREPLACEMENTCODEPOINTERSUNPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * UP_MH is bound to fi, so the stub calls fi.apply for each native invocation until arena
     * closes.
     */
    public static MemorySegment allocate(PFNGLREPLACEMENTCODEPOINTERSUNPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * pointer is passed as a raw address, so its memory must stay valid during the call; type
         * and stride are forwarded unchanged.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 int type,
		 int stride,
		 MemorySegment pointer ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 type,
						 stride,
						 pointer );
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }




}
